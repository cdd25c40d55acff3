/*
 * Given to the alert dialog as its OK button listener, keeping a reference to the message handler
 * that built the dialog.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class ContactInformationDialogClickListener implements View.OnClickListener {
	
	final ContactInformationMessageHandler handler;
	
	ContactInformationDialogClickListener(ContactInformationMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
	}
}
