/*
 * Drops an insertion whose whole source is exactly one newline character. Any other source is kept
 * as it is, including text that only contains a newline among other characters.
 */
package com.sohu.auto.buyauto.modules.more;

import android.text.InputFilter;
import android.text.Spanned;

final class SetTelInputFilter implements InputFilter {
	final SetTelActivity activity;

	SetTelInputFilter(SetTelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start,
			int end, Spanned dest, int dstart, int dend) {
		if ("\n".contentEquals(source))
			return "";
		else
			return source;
	}
}
