/*
 * Empties BindPhoneActivity's SMS code field on click; any TextWatcher on that field then sees the
 * change.
 */
package com.sohu.auto.buyauto.modules.login;

import android.view.View;

final class ClearInputClickListener implements View.OnClickListener {
	final BindPhoneActivity bindPhoneActivity;

	ClearInputClickListener(BindPhoneActivity bindPhoneActivity) {
		this.bindPhoneActivity = bindPhoneActivity;

	}

	@Override
	public final void onClick(View v) {
		bindPhoneActivity.smsCodeEditText.setText("");
	}
}
