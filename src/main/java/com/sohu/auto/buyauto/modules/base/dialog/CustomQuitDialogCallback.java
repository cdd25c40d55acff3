/*
 * Applies ConfirmDialogBuilder's queued changes on the handler's looper. what 0 sets the message,
 * and what 1 and 2 set the label and background of the ok and cancel buttons. A null or empty
 * label, or an imageId of -1, leaves that part of the button unchanged. Returning false lets the
 * Handler's own empty handleMessage run next.
 */
package com.sohu.auto.buyauto.modules.base.dialog;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class CustomQuitDialogCallback implements Handler.Callback {
	final ConfirmDialogBuilder dialog;
	CustomQuitDialogCallback(ConfirmDialogBuilder dialog) {
		this.dialog = dialog;
	}

	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String messageString = msg.getData().getString("messageString");
			dialog.messageTextView.setText(messageString);
			break;
		case 1:
			String okString = msg.getData().getString("okString");
			int okImageId = msg.getData().getInt("imageId");
			if (!TextUtils.isEmpty(okString)) {
				dialog.okButton.setText(okString);
			}
			if (-1 != okImageId) {
				dialog.okButton.setBackgroundResource(okImageId);
			}
			break;
		case 2:
			String cancelString = msg.getData().getString("cancelString");
			int cancelImageId = msg.getData().getInt("imageId");
			if (!TextUtils.isEmpty(cancelString)) {
				dialog.cancelButton.setText(cancelString);
			}
			if (-1 != cancelImageId) {
				dialog.cancelButton.setBackgroundResource(cancelImageId);
			}
			break;
		}
		return false;
	}
}
