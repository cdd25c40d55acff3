/*
 * Shows texts as an alert dialog. Message 0 builds a dialog with a fixed title, uses the String in
 * msg.obj as its body, attaches ContactInformationDialogClickListener to the OK button, and shows
 * it.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.modules.base.dialog.CustomAlertDialog;

final class ContactInformationMessageHandler implements Handler.Callback {
	
	final ContactInformationActivity activity;
	
	ContactInformationMessageHandler(ContactInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The dialog is created from the activity's context, so it belongs to that activity's
			// window.
			CustomAlertDialog dialog = CustomAlertDialog
					.create(this.activity.context)
					.setTitleWithImage(-1, "温馨提示")
					.setMessage((String) msg.obj)
					.setOkButton("确定",
							new ContactInformationDialogClickListener(
									this));
			dialog.show();
			break;
		default:
			break;
		}

		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
