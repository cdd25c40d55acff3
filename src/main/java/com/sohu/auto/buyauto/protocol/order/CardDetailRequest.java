/*
 * Builds the request for one card's details by appending orderId and quoteType as query parameters
 * to the card-detail URL, with method code 1, and pairs it with a CardDetailResponse that parses
 * the reply.
 */
package com.sohu.auto.buyauto.protocol.order;

import android.text.TextUtils;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 购车卡详情
 */
public final class CardDetailRequest extends DownloadRequest {

	public CardDetailRequest(String orderId, String quoteType) {
		setMethod(1);
		// The URL is set only when both values are non-empty; otherwise this constructor sets no
		// URL at all. The values are appended as given, with no encoding.
		if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(quoteType)) {
			StringBuilder sb = new StringBuilder(ApiUrls.CARD_DETAIL_URL);
			sb.append("orderId=").append(orderId);
			sb.append("&quoteType=").append(quoteType);
			setUrl(sb.toString());
		}
	}

	@Override
	public Response createResponse() {
		return new CardDetailResponse();
	}

}
