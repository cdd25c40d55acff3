/*
 * Confirm-button action for the startup alert dialog, which exits the whole app through
 * InitActivity's static exit call when pressed.
 */
package com.sohu.auto.buyauto.modules.init;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

/**
 * 提示对话框确认按钮的监听
 */
final class ConfirmDialogListener extends ActivityAction {
	final InitHandlerCallback handler;

	ConfirmDialogListener(final InitHandlerCallback handler) {
		this.handler = handler;
	}

	@Override
	public final void onAction() {
		InitActivity.exitApp();
	}
}
