package com.sohu.auto.buyauto.modules.base.listener;

import android.view.View;

/**
 * Click listener for buttons, title bars and dialogs whose action needs no view: a click runs
 * onAction.
 */
public abstract class ActivityAction implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		onAction();
	}

	public abstract void onAction();
}
