/*
 * Submits a card application. The constructor stores the GetCardParam and sets the submit URL with
 * method code 2, unlike the query-string requests, which use 1. getParams turns the stored object
 * into twelve name-value pairs. CardSubmitResponse parses the reply.
 */
package com.sohu.auto.buyauto.protocol.order;

import com.sohu.auto.buyauto.entitys.GetCardParam;
import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 购车卡提交
 */
public final class CardSubmitRequest extends DownloadRequest {

	/**
	 * Held by reference and read only when getParams runs, so changes made to the object after
	 * construction show up in the parameters.
	 */
	private GetCardParam cardParam;

	public CardSubmitRequest(GetCardParam cardParam) {
		this.cardParam = cardParam;
		setMethod(2);
		setUrl(ApiUrls.CARD_SUBMIT_URL);
	}

	@Override
	public Response createResponse() {
		return new CardSubmitResponse();
	}

	@Override
	public List<NameValuePair> getParams() {
		// A fresh list is built on each call, in a fixed order, and each field value is passed
		// through as it is.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("quoteId", cardParam.quoteId));
		params.add(new BasicNameValuePair("quoteType", cardParam.quoteType));
		params.add(new BasicNameValuePair("usrId", cardParam.usrId));
		params.add(new BasicNameValuePair("mobilePhone", cardParam.mobilePhone));
		params.add(new BasicNameValuePair("cityCode", cardParam.cityCode));
		params.add(new BasicNameValuePair("city", cardParam.city));
		params.add(new BasicNameValuePair("pullDownCity", cardParam.pullDownCity));
		params.add(new BasicNameValuePair("pullDownCityCode", cardParam.pullDownCityCode));
		params.add(new BasicNameValuePair("loanBuyCar", cardParam.loanBuyCar));
		params.add(new BasicNameValuePair("testDrive", cardParam.testDrive));
		params.add(new BasicNameValuePair("colorName", cardParam.colorName));
		params.add(new BasicNameValuePair("colorCode", cardParam.colorCode));
		return params;
	}
}
