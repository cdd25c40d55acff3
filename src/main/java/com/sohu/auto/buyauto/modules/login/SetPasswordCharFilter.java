/*
 * Password input filter with the same rule as ChineseCharFilter: a lone newline or an insertion
 * made only of CJK ideographs is dropped by returning an empty string, while mixed text is kept
 * whole.
 */
package com.sohu.auto.buyauto.modules.login;

import android.text.InputFilter;
import android.text.Spanned;

final class SetPasswordCharFilter implements InputFilter {
    final SetPasswordActivity activity;

    SetPasswordCharFilter(final SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(final CharSequence source, final int start, final int end,
            final Spanned dest, final int dstart, final int dend) {
        if ("\n".contentEquals(source)) {
            return "";
        }

        if (source.toString().matches("^[\u4e00-\u9fa5]+$")) {
            return "";
        }

        return source;
    }
}
