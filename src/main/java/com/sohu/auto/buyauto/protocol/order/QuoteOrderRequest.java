/*
 * Builds the request for one quote's details. quoteType is required, and the other four ids are
 * appended as query parameters only when they are non-empty.
 */
package com.sohu.auto.buyauto.protocol.order;

import android.text.TextUtils;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 报价单详情
 */
public final class QuoteOrderRequest extends DownloadRequest {

	public QuoteOrderRequest(String quoteId, String manId, String carStyleId, String usrId, String quoteType) {
		setMethod(1);
		// Without a quoteType no URL is set at all. Example: quoteType "1" and quoteId "9" with
		// the rest empty give QUOTE_ORDER_URL + "quoteType=1&quoteId=9".
		if (!TextUtils.isEmpty(quoteType)) {
			StringBuilder sb = new StringBuilder();
			sb.append("quoteType=").append(quoteType);
			if (!TextUtils.isEmpty(quoteId)) {
				sb.append("&quoteId=").append(quoteId);
			}
			if (!TextUtils.isEmpty(manId)) {
				sb.append("&manId=").append(manId);
			}
			if (!TextUtils.isEmpty(carStyleId)) {
				sb.append("&carStyleId=").append(carStyleId);
			}
			if (!TextUtils.isEmpty(usrId)) {
				sb.append("&usrId=").append(usrId);
			}
			setUrl(ApiUrls.QUOTE_ORDER_URL + sb.toString());
		}
	}

	@Override
	public Response createResponse() {
		return new QuoteOrderResponse();
	}

}
