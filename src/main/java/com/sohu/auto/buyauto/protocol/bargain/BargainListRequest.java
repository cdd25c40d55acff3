/*
 * Builds a bargain list query with method code 1, a fixed page size of 5 and optional filters.
 */
package com.sohu.auto.buyauto.protocol.bargain;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 砍 价 列 表
 * 
 */
public final class BargainListRequest extends DownloadRequest {
	public BargainListRequest(String priceMin, String priceMax, int carBodyType, String cityCode,
			int pageOffset) {
		setMethod(1);

		String param = "?pageOffset=" + pageOffset;
		param = param + "&pageSize=" + 5;
		// Null or empty strings, and a carBodyType of -1, leave their filter out, e.g. pageOffset
		// 0 with priceMin "10" and nothing else gives "?pageOffset=0&pageSize=5&priceMin=10".
		if (priceMin != null && !priceMin.equals("")) {
			param = param + "&priceMin=" + priceMin;
		}
		if (priceMax != null && !priceMax.equals("")) {
			param = param + "&priceMax=" + priceMax;
		}
		if (cityCode != null && !cityCode.equals("")) {
			param = param + "&cityCode=" + cityCode;
		}
		if (carBodyType != -1) {
			param = param + "&carBodyType=" + carBodyType;
		}
		
		setUrl(ApiUrls.BARGAIN_LIST_URL + param);
	}

	@Override
	public final Response createResponse() {
		return new BargainListResponse();
	}
}
