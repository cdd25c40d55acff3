/*
 * Builds a hot-sale car query with method code 1 and a page size of 10, where cityId falls back to
 * "000000" when empty.
 */
package com.sohu.auto.buyauto.protocol.bargain;

import android.text.TextUtils;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 获取热销车列表
 * 
 */
public final class RankSaleRequest extends DownloadRequest {
	public RankSaleRequest(String cityId,String modelId,String existLow,int pageOffset) {
		setMethod(1);

		// No "?" is added here; the string begins with cityId= and is appended straight to
		// RANK_SALE_URL, e.g. a null cityId, modelId "12", an empty existLow and offset 0 give
		// "cityId=000000&modelId=12&pageOffset=0&pageSize=10".
		String param ="";
		if(!TextUtils.isEmpty(cityId))
		{
			param = param + "cityId=" + cityId;
		}
		else
		{
			param = param + "cityId=000000";
		}
		
		if(!TextUtils.isEmpty(modelId))
		{
			param = param  + "&modelId="+modelId;
		}
		if(!TextUtils.isEmpty(existLow))
		{
			param = param + "&existLow="+existLow;
		}
		param = param + "&pageOffset=" + pageOffset;
		param = param + "&pageSize=" + 10;
		setUrl(ApiUrls.RANK_SALE_URL + param);
	}

	@Override
	public final Response createResponse() {
		return new RankSaleResponse();
	}
}
