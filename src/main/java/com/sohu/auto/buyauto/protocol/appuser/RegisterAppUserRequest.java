/*
 * Builds the request that registers an app user: the city code, user id and type go as query
 * parameters on the register URL, and the reply is read as a plain acknowledgement.
 */
package com.sohu.auto.buyauto.protocol.appuser;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.buyauto.protocol.q.AckResponse;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

/**
 * 注册应用用户：把用户（未登录时为空）和所选城市报给服务器，不需要数据返回。
 */
public final class RegisterAppUserRequest extends DownloadRequest {
	public RegisterAppUserRequest(String cityCode, String userId, int type) {
		setMethod(1);
		// The base URL is used as given, so it must already end where a query parameter can
		// follow.
		setUrl(new StringBuilder(ApiUrls.registerAppUserUrl).append("cityCode=").append(cityCode)
				.append("&usrId=").append(userId).append("&type=").append(type).toString());
	}

	@Override
	public Response createResponse() {
		return new AckResponse();
	}
}
