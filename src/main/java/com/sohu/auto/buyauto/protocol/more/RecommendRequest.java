/*
 * Requests the recommendation list for one category id with method code 1, using the query string
 * built below, and passes the reply to RecommendResponse.
 */
package com.sohu.auto.buyauto.protocol.more;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

public final class RecommendRequest extends DownloadRequest {

	public RecommendRequest(String categoryId) {
		setMethod(1);
		// cid is followed by fixed platform and productCatalog values.
		setUrl(new StringBuilder(ApiUrls.recommendUrl).append("?cid=").append(categoryId)
				.append("&platform=android&productCatalog=3").toString());
	}

	@Override
	public Response createResponse() {
		return new RecommendResponse();
	}

}
