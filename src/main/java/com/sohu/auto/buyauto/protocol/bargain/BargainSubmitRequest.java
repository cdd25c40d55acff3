/*
 * Submits a bargain order with method code 2; getParams reads eight fields from the
 * BuyApplicationInfo given to the constructor.
 */
package com.sohu.auto.buyauto.protocol.bargain;

import com.sohu.auto.buyauto.entitys.BuyApplicationInfo;
import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 砍 价提交
 * 
 */

public final class BargainSubmitRequest extends DownloadRequest {
	/**
	 * Held by reference and read only when getParams runs, so changes made to it after
	 * construction are what gets sent; it must not be null by then.
	 */
	private BuyApplicationInfo info;

	public BargainSubmitRequest(BuyApplicationInfo info) {
		this.info = info;
		setMethod(2);// POST
		setUrl(ApiUrls.BARGAIN_SUBMIT_URL);
	}

	@Override
	public final Response createResponse() {
		return new BargainSubmitResponse();
	}

	@Override
	public final List<NameValuePair> getParams() {
		// Pairs are added in a fixed order, and null fields are passed on as given.
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("grouponId",
				this.info.grouponId));
		params.add(new BasicNameValuePair("colorName",
				this.info.colorName));
		params.add(new BasicNameValuePair("colorCode",
				this.info.colorCode));
		
		params.add(new BasicNameValuePair("userId", this.info.userId));
		params.add(new BasicNameValuePair("userName",
				this.info.userName));
		
		params.add(new BasicNameValuePair("userMobile",
				this.info.userMobile));
		params.add(new BasicNameValuePair("pullDownCity",
				this.info.pullDownCity));
		params.add(new BasicNameValuePair("pullDownCityCode",
				this.info.pullDownCityCode));
		return params;
	}
}
