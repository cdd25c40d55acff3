/*
 * Maps the response type to a toast text and posts it as message 0. Type "0" gives a send-success
 * text and type "1" an invite-already-added text.
 */
package com.sohu.auto.buyauto.modules.more;

import com.sohu.auto.buyauto.protocol.more.UserProfileResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class VerifyInviteResponseListener implements ResultListener {
	final VerifyInviteActivity activity;

	VerifyInviteResponseListener(VerifyInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTaskEnd(Response response) {
		UserProfileResponse userResponse = (UserProfileResponse) response;
		// Any other type, including null, leaves the text empty, but message 0 is still sent and
		// closes the screen through the handler.
		String message = "";
		if ("0".equals(userResponse.type))
			message = "发送成功!";
		else if ("1".equals(userResponse.type))
			message = "已添加邀请";
		activity.handler.sendMessage(this.activity.handler.obtainMessage(
				0, message));
	}
}
