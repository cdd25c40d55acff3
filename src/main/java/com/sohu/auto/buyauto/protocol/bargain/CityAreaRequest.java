/*
 * Asks for the bargain area list with method code 1 and no parameters; its reply is parsed by
 * CityAreaResponse.
 */
package com.sohu.auto.buyauto.protocol.bargain;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 砍 价 区 域 列 表
 * 
 */
public final class CityAreaRequest extends DownloadRequest {
	public CityAreaRequest() {
		setMethod(1);
		setUrl(ApiUrls.CITY_AREA_URL );
	}

	@Override
	public final Response createResponse() {
		return new CityAreaResponse();
	}
}
