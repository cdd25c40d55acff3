/*
 * Builds a car style search query. pageOffset and pageSize are always included; the price range,
 * city, sort, style ids and user id are added only when non-empty, and ddpIdFlag=1 comes last.
 * QuoteListParser parses the reply.
 */
package com.sohu.auto.buyauto.protocol.quote2;

import android.text.TextUtils;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 在线砍价 车款搜索请求
 *
 */
public final class CarStyleSearchRequest extends DownloadRequest {

	public CarStyleSearchRequest(String pageOffset, String pageNum, String priceMin, String priceMax, String cityCode,
			String sort, String carStyleIds, String usrId) {
		String url = ApiUrls.CAR_STYLE_SEARCH_URL;
		// The pageNum argument is sent under the key pageSize.
		url += "pageOffset=" + pageOffset + "&pageSize=" + pageNum;
		if (!TextUtils.isEmpty(priceMin)) {
			url += "&priceMin=" + priceMin;
		}
		if (!TextUtils.isEmpty(priceMax)) {
			url += "&priceMax=" + priceMax;
		}
		if (!TextUtils.isEmpty(cityCode)) {
			url += "&cityCode=" + cityCode;
		}
		if (!TextUtils.isEmpty(sort)) {
			url += "&sort=" + sort;
		}
		if (!TextUtils.isEmpty(carStyleIds)) {
			url += "&carStyleIds=" + carStyleIds;
		}
		if(!TextUtils.isEmpty(usrId)){
			url += "&usrId=" + usrId;
		}
	     url += "&ddpIdFlag=1";

		setMethod(1);
		setUrl(url);
	}

	@Override
	public final Response createResponse() {
		return new QuoteListParser();
	}
}
