/*
 * Applies the progress dialog's queued updates: what 0 carries an Integer percent that is written
 * as text, so 75 becomes "75%".
 */
package com.sohu.auto.buyauto.modules.base.dialog;

import android.os.Handler;
import android.os.Message;

final class CustomProgressDialogCallback implements Handler.Callback {
	final CustomProgressDialog dialog;
	CustomProgressDialogCallback(CustomProgressDialog dialog) {
		this.dialog = dialog;
	}

	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			dialog.messageTextView.setText(((Integer) (msg.obj)).intValue()
					+ "%");
			break;
		}

		return false;
	}
}
