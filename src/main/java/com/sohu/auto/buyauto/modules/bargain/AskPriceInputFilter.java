/*
 * Input filter for an ask-price text field: it drops an insertion whose whole source text is
 * exactly one newline and passes anything else through unchanged.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 
 * 过滤输入框输入事件
 * 
 */
final class AskPriceInputFilter implements InputFilter {

	final AskPriceActivity activity;

	AskPriceInputFilter(AskPriceActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		if ("\n".contentEquals(source)) {
			return "";
		} else {
			return source;
		}
	}

}
