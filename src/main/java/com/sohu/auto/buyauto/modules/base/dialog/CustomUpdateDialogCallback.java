/*
 * Applies CustomUpdateDialog's queued updates. what 0 sets the message. what 1 and 2 set a
 * button's label and, for any imageId other than -1, its background. what 3 sets the title image
 * and text. Each branch that changes a button or the title also makes its row visible. Labels are
 * checked only for null, so an empty string still shows the row with blank text.
 */
package com.sohu.auto.buyauto.modules.base.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CustomUpdateDialogCallback implements Handler.Callback {
	final CustomUpdateDialog dialog;
	CustomUpdateDialogCallback(CustomUpdateDialog dialog) {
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
			if (okString != null) {
				dialog.okButton.setText(okString);
				if (dialog.okLayout.getVisibility() != View.VISIBLE)
					dialog.okLayout.setVisibility(View.VISIBLE);
			}
			if (-1 != okImageId) {
				dialog.okButton.setBackgroundResource(okImageId);
				if (dialog.okLayout.getVisibility() != View.VISIBLE)
					dialog.okLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			String cancelString = msg.getData().getString("cancelString");
			int cancelImageId = msg.getData().getInt("imageId");
			if (cancelString != null) {
				dialog.cancelButton.setText(cancelString);
				if (dialog.cancelLayout.getVisibility() != View.VISIBLE)
					dialog.cancelLayout.setVisibility(View.VISIBLE);
			}
			if (-1 != cancelImageId) {
				dialog.cancelButton.setBackgroundResource(cancelImageId);
				if (dialog.cancelLayout.getVisibility() != View.VISIBLE)
					dialog.cancelLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 3:
			// titleImageId -1 with the text "Update" sets only the text and shows the row. A null
			// title with -1 changes nothing.
			int titleId = msg.getData().getInt("titleImageId");
			String titleString = msg.getData().getString("titleString");
			if (-1 != titleId) {
				dialog.titleImage.setImageResource(titleId);
				dialog.titleLayout.setVisibility(View.VISIBLE);
			}

			if (titleString != null) {
				dialog.titleTextView.setText(titleString);
				dialog.titleLayout.setVisibility(View.VISIBLE);
			}
			break;

		}

		return false;
	}
}
