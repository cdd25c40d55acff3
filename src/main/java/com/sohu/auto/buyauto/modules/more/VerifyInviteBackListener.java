/*
 * Finishes the VerifyInviteActivity it holds when clicked, without setting any result for the
 * caller.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class VerifyInviteBackListener implements View.OnClickListener {
	final VerifyInviteActivity activity;

	VerifyInviteBackListener(VerifyInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
