package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class VerifyInviteSubmitListener implements View.OnClickListener {
	final VerifyInviteActivity activity;

	VerifyInviteSubmitListener(VerifyInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String inviteCode = activity.inviteCodeEdit.getText()
				.toString();
		// Sends the invite only when checkInviteCode accepts the text exactly as typed, with no
		// trimming.
		if (VerifyInviteActivity.checkInviteCode(activity, inviteCode))
			VerifyInviteActivity.submitInviteCode(activity, inviteCode);
	}
}
