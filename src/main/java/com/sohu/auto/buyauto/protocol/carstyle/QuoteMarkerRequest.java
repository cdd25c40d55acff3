/*
 * Builds a request to quoteMarkerUrl with the cityId, usrId and quoteMarker query parameters. Its
 * reply is parsed by CarStyleGroupResponse into grouped and flat style lists.
 */
package com.sohu.auto.buyauto.protocol.carstyle;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 获取车型标签请求协议
 */
public final class QuoteMarkerRequest extends DownloadRequest {

	/**
	 * 构造器
	 * 
	 * @param cityId
	 * @param userId
	 * @param quoteMarker
	 */
	public QuoteMarkerRequest(final String cityId, final String userId,
			final String quoteMarker) {
		super();
		setMethod(1);

		final StringBuffer str = new StringBuffer();
		str.append("cityId=").append(cityId).append("&usrId=").append(userId)
				.append("&quoteMarker=").append(quoteMarker);
		setUrl(ApiUrls.quoteMarkerUrl + str.toString());
	}

	@Override
	public Response createResponse() {
		// This request reuses the grouped parser, so the reply must follow the RESULT and items
		// layout that CarStyleGroupResponse reads.
		return new CarStyleGroupResponse();
	}
}
