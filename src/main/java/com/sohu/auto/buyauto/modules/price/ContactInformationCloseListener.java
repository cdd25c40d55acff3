/*
 * Finishes ContactInformationActivity on click, without submitting anything from here.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class ContactInformationCloseListener implements View.OnClickListener {
	
	final ContactInformationActivity activity;
	
	ContactInformationCloseListener(ContactInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
