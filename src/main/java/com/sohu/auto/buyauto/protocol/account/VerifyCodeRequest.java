/*
 * Checks a received code with method code 1 and secure mode, putting phone and code in the query
 * string; VerifyCodeResponse reads the reply.
 */
package com.sohu.auto.buyauto.protocol.account;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

public final class VerifyCodeRequest extends DownloadRequest {
	public VerifyCodeRequest(String mobilePhone, String code) {
		setMethod(1);
		setSecure(true);
		// Example: phone "123" and code "456" give verifyCodeUrl followed by
		// "?mobilePhone=123&code=456".
		setUrl(new StringBuilder(ApiUrls.verifyCodeUrl).append("?mobilePhone=").append(mobilePhone).append("&code=")
				.append(code).toString());
	}

	@Override
	public Response createResponse() {
		return new VerifyCodeResponse();
	}
}
