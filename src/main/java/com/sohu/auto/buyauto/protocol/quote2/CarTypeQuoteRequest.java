/*
 * Builds the quote-list URL for one car model: first page, 40 per page, sort 3, plus usrId and
 * cityCode when non-empty, and parses the reply with CarModelDetailParser.
 */
package com.sohu.auto.buyauto.protocol.quote2;

import android.text.TextUtils;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 根据车型ID获取报价列表
 * 
 */
public final class CarTypeQuoteRequest extends DownloadRequest {

	public CarTypeQuoteRequest(String carTypeId, String usrId, String cityCode) {
		super();
		String url = ApiUrls.CAR_TYPE_QUOTE_URL + "carTypeId=" + carTypeId + "&page=1&pageNum=40";
		int sort = 3;
		if (!TextUtils.isEmpty(sort + "")) {
			url += "&sort=" + sort;
		}
		if (!TextUtils.isEmpty(usrId)) {
			url += "&usrId=" + usrId;
		}
		if (!TextUtils.isEmpty(cityCode)) {
			url += "&cityCode=" + cityCode;
		}
		// Unlike the car style requests, no ddpIdFlag parameter is added here.
		setMethod(1);
		setUrl(url);
	}

	@Override
	public Response createResponse() {
		return new CarModelDetailParser();
	}
}
