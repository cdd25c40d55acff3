/*
 * Input filter for the name field. An inserted newline is dropped, and any other input passes
 * through unchanged.
 */
package com.sohu.auto.buyauto.modules.price;

import android.text.InputFilter;
import android.text.Spanned;

final class ContactInformationNameFilter implements InputFilter {
	
	final ContactInformationActivity activity;
	
	ContactInformationNameFilter(ContactInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// contentEquals compares characters, so a Spanned "\n" is caught as well as a plain
		// String.
		return "\n".contentEquals(source) ? "" : source;
	}
}
