/*
 * Builds a request for the parameters of the given car style ids. carType chooses the normal or
 * the alternate carStyleIds base URL, followed by the same carStyleIds and usrId query string. The
 * reply is handled by CarStyleIdsResponse.
 */
package com.sohu.auto.buyauto.protocol.carstyle;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 查询车型参数请求协议
 */
public final class CarStyleIdsRequest extends DownloadRequest {

	/**
	 * 构造方法,参数见:{@link ApiUrls#carStyleIdsUrl ApiUrls.carStyleIdsUrl}
	 * 
	 * @param carType
	 *            为0时使用常规地址，其他值使用备用地址
	 * @param userId
	 * @param carStyleIds
	 */
	public CarStyleIdsRequest(final int carType, final String userId,
			final String carStyleIds) {
		super();
		setMethod(1);
		// Only 0 selects carStyleIdsUrl; every other value falls through to
		// carStyleIdsAlternateUrl. The query text is identical in both branches.
		if (carType == 0) {
			final StringBuffer str = new StringBuffer();
			str.append("carStyleIds=").append(carStyleIds).append("&usrId=")
					.append(userId);
			setUrl(ApiUrls.carStyleIdsUrl + str.toString());
		} else {
			final StringBuffer str = new StringBuffer();
			str.append("carStyleIds=").append(carStyleIds).append("&usrId=")
					.append(userId);
			setUrl(ApiUrls.carStyleIdsAlternateUrl + str.toString());
		}
	}

	@Override
	public Response createResponse() {
		return new CarStyleIdsResponse();
	}
}
