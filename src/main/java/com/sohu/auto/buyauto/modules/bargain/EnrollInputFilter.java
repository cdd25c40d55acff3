/*
 * Input filter for enrollment text fields: it rejects an inserted range made of exactly one
 * newline and passes any other insertion through as given.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 活动： 过滤私房砍价报名输入框的非法输入
 * 
 * 
 */
final class EnrollInputFilter implements InputFilter {
	final BargainEnrollActivity activity;

	EnrollInputFilter(BargainEnrollActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		if ("\n".equals(source.subSequence(start, end).toString())) {
			return "";
		} else {
			return source;
		}
	}

}
