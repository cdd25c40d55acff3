/*
 * Input filter that blocks an insert only when it is exactly one newline or made wholly of
 * characters from 一 to 龥; mixed text such as "a中" passes unchanged.
 */
package com.sohu.auto.buyauto.modules.login;

import android.text.InputFilter;
import android.text.Spanned;

final class NoNewlineChineseFilter implements InputFilter {
	final LoginActivity loginActivity;

	NoNewlineChineseFilter(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;

	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		if (("\n".contentEquals(source)) || source.toString().matches("^[一-龥]+$")) {
			return "";
		}
		return source;
	}
}
