/*
 * Builds the login call: the constructor stores phone and password and sets method code 2, secure
 * mode and ApiUrls.loginUrl. getParams sends both values as form pairs, and createResponse
 * supplies the LoginResponse that parses the reply.
 */
package com.sohu.auto.buyauto.protocol.account;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class LoginRequest extends DownloadRequest {

	private String mobilePhone;

	private String password;

	public LoginRequest(String mobilePhone, String password) {
		this.mobilePhone = mobilePhone;
		this.password = password;

		// Method code 2 is shared with RegisterRequest, the other request here that supplies
		// getParams.
		setMethod(2);
		setSecure(true);
		setUrl(ApiUrls.loginUrl);
	}

	@Override
	public Response createResponse() {
		return new LoginResponse();
	}

	@Override
	public List<NameValuePair> getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobilePhone", mobilePhone));
		params.add(new BasicNameValuePair("password", password));

		return params;
	}
}
