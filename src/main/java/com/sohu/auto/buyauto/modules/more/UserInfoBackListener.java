/*
 * Finishes the UserInfoActivity it holds when clicked, without setting any result for the caller.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class UserInfoBackListener implements View.OnClickListener {
	final UserInfoActivity activity;

	UserInfoBackListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
