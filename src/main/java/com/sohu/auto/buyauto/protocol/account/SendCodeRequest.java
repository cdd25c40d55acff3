/*
 * Asks the server to send a code to a phone number, using method code 1, secure mode and the
 * number as the mobilePhone query parameter on ApiUrls.sendCodeUrl.
 */
package com.sohu.auto.buyauto.protocol.account;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

public final class SendCodeRequest extends DownloadRequest {
	public SendCodeRequest(String mobilePhone) {
		setMethod(1);
		setSecure(true);
		setUrl(new StringBuilder(ApiUrls.sendCodeUrl).append("?mobilePhone=").append(mobilePhone).toString());
	}

	@Override
	public Response createResponse() {
		return new SendCodeResponse();
	}
}
