/*
 * Builds a request for the styles of one car series in a city. carTypeUrl is followed by the
 * cityId, carTypeId and usrId query parameters, and the reply goes to CarTypeResponse.
 */
package com.sohu.auto.buyauto.protocol.carstyle;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 获取车系各车型信息请求协议
 */
public final class CarTypeRequest extends DownloadRequest {

	/**
	 * 构造方法,参数见：{@link ApiUrls#carTypeUrl ApiUrls.carTypeUrl}
	 * 
	 * @param cityId
	 * @param carTypeId
	 * @param userId
	 */
	public CarTypeRequest(final String cityId, final String carTypeId,
			final String userId) {
		super();
		setMethod(1);
		final StringBuffer str = new StringBuffer();
		// For example, city 1, series 2 and user u give cityId=1&carTypeId=2&usrId=u. No separator
		// is added before this text.
		str.append("cityId=").append(cityId).append("&carTypeId=")
				.append(carTypeId).append("&usrId=").append(userId);
		setUrl(ApiUrls.carTypeUrl + str.toString());
	}

	@Override
	public Response createResponse() {
		return new CarTypeResponse();
	}
}
