/*
 * Handles back on BindPhoneActivity. With the soft keyboard up, it hides the keyboard and, after
 * 300 ms, has HideKeyboardTask send message 10 to the activity's handler. With no keyboard up, it
 * finishes the activity.
 */
package com.sohu.auto.buyauto.modules.login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

import java.util.Timer;

final class BackClickAction extends ActivityAction {
	final BindPhoneActivity bindPhoneActivity;

	BackClickAction(BindPhoneActivity bindPhoneActivity) {
		this.bindPhoneActivity = bindPhoneActivity;
	}

	@Override
	public final void onAction() {
		InputMethodManager imm = (InputMethodManager) bindPhoneActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(bindPhoneActivity.phoneEditText.getWindowToken(), 0);
			// Each tap makes a fresh Timer, and the task runs on that timer's own thread.
			Timer timer = new Timer();
			timer.schedule(new HideKeyboardTask(this), 300L);
		} else {
			bindPhoneActivity.finish();
		}
	}
}
