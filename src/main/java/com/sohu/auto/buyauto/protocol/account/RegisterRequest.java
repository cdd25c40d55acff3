/*
 * Sends a registration: the constructor keeps phone, password, client type and verification code
 * and sets method code 2, secure mode and ApiUrls.registerUrl. getParams then turns the four
 * values into form pairs, and RegisterResponse reads the reply.
 */
package com.sohu.auto.buyauto.protocol.account;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class RegisterRequest extends DownloadRequest {

	private String mobilePhone;

	private String password;

	private String clientType;

	private String code;

	public RegisterRequest(String mobilePhone, String password, String clientType, String code) {
		this.mobilePhone = mobilePhone;
		this.password = password;
		this.clientType = clientType;
		this.code = code;

		setMethod(2);
		setSecure(true);
		setUrl(ApiUrls.registerUrl);
	}

	@Override
	public Response createResponse() {
		return new RegisterResponse();
	}

	@Override
	public List<NameValuePair> getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobilePhone", mobilePhone));
		params.add(new BasicNameValuePair("password", password));
		// The client type goes out under the short key "ct"; the other three keys match their
		// field names.
		params.add(new BasicNameValuePair("ct", clientType));
		params.add(new BasicNameValuePair("code", code));

		return params;
	}
}
