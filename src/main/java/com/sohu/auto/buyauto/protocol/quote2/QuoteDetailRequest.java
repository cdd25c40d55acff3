/*
 * Builds the quote detail URL from whichever of quoteId, manId, carStyleId and usrId are
 * non-empty, adds ddpIdFlag=1, and parses the reply with CutPriceOrderParser.
 */
package com.sohu.auto.buyauto.protocol.quote2;

import android.text.TextUtils;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 报价详情请求
 * 
 */
public final class QuoteDetailRequest extends DownloadRequest {

	public QuoteDetailRequest(String quoteId, String manId, String carStyleId) {
		// Passing an empty usrId leaves that parameter out of the URL.
		this(quoteId, manId, carStyleId, "");
	}

	public QuoteDetailRequest(String quoteId, String manId, String carStyleId, String usrId) {
		super();

		// Each value is added with a leading &, and that first & is stripped below, so at least
		// one value must be non-empty or substring(1) throws.
		String param = "";

		if (!TextUtils.isEmpty(quoteId)) {
			param += "&quoteId=" + quoteId;
		}
		if (!TextUtils.isEmpty(manId)) {
			param += "&manId=" + manId;
		}
		if (!TextUtils.isEmpty(carStyleId)) {
			param += "&carStyleId=" + carStyleId;
		}
		if (!TextUtils.isEmpty(usrId)) {
			param += "&usrId=" + usrId;
		}

		// remove first &
		param = param.substring(1);

		String url = ApiUrls.QUOTE_DETAIL_URL + param;
		url += "&ddpIdFlag=1";
		setMethod(1);
		setUrl(url);
	}

	@Override
	public Response createResponse() {
		return new CutPriceOrderParser();
	}
}
