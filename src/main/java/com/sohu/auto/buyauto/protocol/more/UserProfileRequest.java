package com.sohu.auto.buyauto.protocol.more;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

public final class UserProfileRequest extends DownloadRequest {

	public UserProfileRequest(String userId, String userName,
			String mobilePhone, String inviteCode, String imei, String type,
			String token) {
		setMethod(1);
		// "usrId=" is added with no separator, so userProfileUrl must end with '?' or '&'. All
		// seven values are appended as given, and a null appears as "null".
		setUrl(new StringBuilder(ApiUrls.userProfileUrl).append("usrId=")
				.append(userId).append("&usrName=").append(userName)
				.append("&mobilePhone=").append(mobilePhone)
				.append("&inviteCode=").append(inviteCode).append("&imei=")
				.append(imei).append("&type=").append(type).append("&token=")
				.append(token).toString());
	}

	@Override
	public Response createResponse() {
		return new UserProfileResponse();
	}
}
