/*
 * Sends a bargain application with method code 2: the constructor stores the dealer, buyer and car
 * fields, and getParams turns them into form pairs when the request is sent.
 */
package com.sohu.auto.buyauto.protocol.bargain;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class BargainApplyRequest extends DownloadRequest {

	private String dealerId;
	private String cnName;
	private int gender;
	private String mobile;

	private String brandId;
	private String modelId;
	private String trimId;
	private String cityId;

	public BargainApplyRequest(String dealerId, String cnName, int gender, String mobile,
			String brandId, String modelId, String trimId, String cityId) {
		this.dealerId = dealerId;
		this.cnName = cnName;
		this.gender = gender;
		this.mobile = mobile;

		this.brandId = brandId;
		this.modelId = modelId;
		this.trimId = trimId;
		this.cityId = cityId;

		setMethod(2);
		setUrl(ApiUrls.BARGAIN_APPLY_URL);
	}

	@Override
	public final Response createResponse() {
		return new BargainApplyResponse();
	}

	@Override
	public final List<NameValuePair> getParams() {
		List<NameValuePair> list = new ArrayList<NameValuePair>();

		list.add(new BasicNameValuePair("dealerId", dealerId));
		list.add(new BasicNameValuePair("cnName", cnName));
		// gender goes out as its decimal text, e.g. 1 becomes "1"; null strings among the other
		// fields are passed on as given.
		list.add(new BasicNameValuePair("gender", gender + ""));
		list.add(new BasicNameValuePair("mobile", mobile));

		list.add(new BasicNameValuePair("brandId", brandId));
		list.add(new BasicNameValuePair("modelId", modelId));
		// trimId is sent under the key "trimmId", which differs from the field name, and logType
		// is always "1".
		list.add(new BasicNameValuePair("trimmId", trimId));
		list.add(new BasicNameValuePair("cityId", cityId));
		list.add(new BasicNameValuePair("logType", "1"));
		return list;
	}
}
