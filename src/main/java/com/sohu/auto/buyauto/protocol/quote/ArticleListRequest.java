/*
 * Builds the request for a page of articles filtered by city code, page size and model id, and
 * names ArticleListResponse as the parser for its body. The constructor sets method code 1 and
 * composes the full query URL.
 */
package com.sohu.auto.buyauto.protocol.quote;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

public final class ArticleListRequest extends DownloadRequest {
	public ArticleListRequest(String cityCode, String pageSize, String lastId,
			String modelId) {
		this.setMethod(1);
		// lastId must not be null, since equals is called on it; the value "-1" leaves the lastId
		// parameter out of the URL, and any other value is sent as lastId.
		if (lastId.equals("-1")) {
			this.setUrl(ApiUrls.ARTICLE_LIST + "?cityCode=" + cityCode + "&pageSize="
					+ pageSize + "&modelId=" + modelId);
		} else {
			this.setUrl(ApiUrls.ARTICLE_LIST + "?cityCode=" + cityCode + "&pageSize="
					+ pageSize + "&lastId=" + lastId + "&modelId=" + modelId);
		}
	}

	@Override
	public final Response createResponse() {
		return new ArticleListResponse();
	}
}
