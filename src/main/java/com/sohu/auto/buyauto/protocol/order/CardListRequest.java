/*
 * Builds the request for a user's card list by appending the user id as usrId to the card-list
 * URL, with method code 1; CardListResponse parses the reply.
 */
package com.sohu.auto.buyauto.protocol.order;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 购车卡列表
 */
public final class CardListRequest extends DownloadRequest {

	public CardListRequest(String uid) {
		setMethod(1);
		StringBuilder sb = new StringBuilder(ApiUrls.CARD_LIST_URL);
		sb.append("usrId=").append(uid);
		setUrl(sb.toString());
	}

	@Override
	public Response createResponse() {
		return new CardListResponse();
	}

}
