/*
 * Assembles the query for one page of car styles: page and pageNum are always sent, the other
 * filters are appended only when non-empty, and ddpIdFlag=1 ends every URL. Values are joined as
 * given, and CarStyleListResponse parses the reply.
 */
package com.sohu.auto.buyauto.protocol.quote2;

import android.text.TextUtils;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 在线砍价 获取车款列表
 * 
 */
public final class CarStyleListRequest extends DownloadRequest {

	public CarStyleListRequest(String carStyleIds, String userId, String page, String pageOffset, String cityCode, String pageT, String pageOffsetT) {
		String url = ApiUrls.CAR_STYLE_LIST_URL;
		url += "page=" + page + "&pageNum=" + pageOffset;
		if (!TextUtils.isEmpty(carStyleIds + "")) {
			url += "&carStyleIds=" + carStyleIds;
		}
		// TextUtils.isEmpty treats null and "" alike, so either one leaves the parameter out.
		if (!TextUtils.isEmpty(userId)) {
			url += "&usrId=" + userId;
		}
		if (!TextUtils.isEmpty(cityCode)) {
			url += "&cityCode=" + cityCode;
		}
		if (!TextUtils.isEmpty(pageT)) {
			url += "&pageT=" + pageT;
		}
		if (!TextUtils.isEmpty(pageOffsetT)) {
			url += "&pageNumT=" + pageOffsetT;
		}
		url += "&ddpIdFlag=1";
		setMethod(1);
		setUrl(url);
	}

	@Override
	public final Response createResponse() {
		return new CarStyleListResponse();
	}
}
