package com.sohu.auto.buyauto.protocol.more;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

public final class UserProfileRequest extends DownloadRequest {

	public UserProfileRequest(String userId, String userName,
			String mobilePhone, String inviteCode, String imei, String type,
			String token) {
		setMethod(1);
		// "usrId=" is added with no separator, so userProfileUrl must end with '?' or '&'. All
		// seven values are appended URL-encoded as UTF-8, and a null appears as "null".
		setUrl(new StringBuilder(ApiUrls.userProfileUrl).append("usrId=")
				.append(encode(userId)).append("&usrName=").append(encode(userName))
				.append("&mobilePhone=").append(encode(mobilePhone))
				.append("&inviteCode=").append(encode(inviteCode)).append("&imei=")
				.append(encode(imei)).append("&type=").append(encode(type)).append("&token=")
				.append(encode(token)).toString());
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	@Override
	public Response createResponse() {
		return new UserProfileResponse();
	}
}
