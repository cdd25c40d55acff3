/*
 * Input filter for the phone field that accepts only digits. Any inserted text that is not all
 * 0-9, including a newline, is replaced with an empty string.
 */
package com.sohu.auto.buyauto.modules.price;

import android.text.InputFilter;
import android.text.Spanned;

final class ContactInformationPhoneFilter implements InputFilter {
	
	final ContactInformationActivity activity;
	
	ContactInformationPhoneFilter(ContactInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// A paste such as "12a" is rejected as a whole rather than trimmed to "12". A deletion has
		// an empty source, which also returns "".
		return source.equals("\n") || !source.toString().matches("^[0-9]+$") ? ""
				: source;
	}
}
