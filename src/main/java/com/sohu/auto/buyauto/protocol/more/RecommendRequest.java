package com.sohu.auto.buyauto.protocol.more;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.net.BaseRequest;
import com.sohu.auto.framework.net.Response;

public final class RecommendRequest extends BaseRequest {

	public RecommendRequest(String categoryId) {
		setMethod(1);
		// cid is followed by fixed platform and productCatalog values. baseUrl is then set to the
		// URL without any query.
		setUrl(new StringBuilder(ApiUrls.recommendUrl).append("?cid=").append(categoryId)
				.append("&platform=android&productCatalog=3").toString());
		baseUrl= ApiUrls.recommendUrl;
	}

	@Override
	public Response createResponse() {
		return new RecommendResponse();
	}

}
