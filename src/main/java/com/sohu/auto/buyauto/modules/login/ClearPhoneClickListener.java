/*
 * Click handler that empties the bind screen's phone field; it holds no state beyond the activity
 * it edits.
 */
package com.sohu.auto.buyauto.modules.login;

import android.view.View;

final class ClearPhoneClickListener implements View.OnClickListener {

	final BindPhoneActivity activity;

	ClearPhoneClickListener(final BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.phoneEditText.setText("");
	}
}
