/*
 * Builds the request for one article by id, with ArticleResponse as the parser for the reply.
 */
package com.sohu.auto.buyauto.protocol.quote;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

public final class ArticleRequest extends DownloadRequest {
	public ArticleRequest(String articleId) {
		this.setMethod(1);
		// articleId is appended without encoding, so it should already be safe to use in a query
		// string.
		this.setUrl(ApiUrls.ARTICLE + "?articleId=" + articleId);
	}

	@Override
	public final Response createResponse() {
		return new ArticleResponse();
	}
}
