/*
 * Builds the quote-list URL for one car style and hands the reply to QuoteTrendParser. Both
 * constructors append the optional parameters only when they are non-empty, and both always end
 * the URL with ddpIdFlag=1.
 */
package com.sohu.auto.buyauto.protocol.quote2;

import android.text.TextUtils;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 根据车款ID获取报价列表
 * 
 */
public final class CarStyleQuoteRequest extends DownloadRequest {

	public CarStyleQuoteRequest(String carStyleId, int page, int pageNum, int sort, String usrId, String cityCode) {
		super();

		String url = ApiUrls.CAR_STYLE_QUOTE_URL + "carStyleId=" + carStyleId + "&page=" + page + "&pageNum=" + pageNum;

		// The string form of an int is never empty, so sort is always appended, e.g. id 123, page
		// 2, pageNum 20, sort 1, cityCode 110000 and no usrId give
		// carStyleId=123&page=2&pageNum=20&sort=1&cityCode=110000&ddpIdFlag=1.
		if (!TextUtils.isEmpty(sort + "")) {
			url += "&sort=" + sort;
		}
		if (!TextUtils.isEmpty(usrId)) {
			url += "&usrId=" + usrId;
		}
		if (!TextUtils.isEmpty(cityCode)) {
			url += "&cityCode=" + cityCode;
		}
		url += "&ddpIdFlag=1";
		setMethod(1);
		setUrl(url);
	}

	/**
	 * Fixed request for the first page of 40 quotes with sort 3, plus trendFlag when one is given.
	 */
	public CarStyleQuoteRequest(String carStyleId, String usrId, String cityCode, String trendFlag) {
		super();

		String url = ApiUrls.CAR_STYLE_QUOTE_URL + "carStyleId=" + carStyleId + "&page=" + 1 + "&pageNum=" + 40;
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
		if (!TextUtils.isEmpty(trendFlag)) {
			url += "&trendFlag=" + trendFlag;
		}
		url += "&ddpIdFlag=1";
		setMethod(1);
		setUrl(url);
	}

	@Override
	public Response createResponse() {
		return new QuoteTrendParser();
	}
}
