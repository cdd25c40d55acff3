/*
 * Input filter that drops a lone newline insertion: typing Enter gives the source "\n", which is
 * replaced by "", while pasted "a\nb" passes unchanged.
 */
package com.sohu.auto.buyauto.modules.price;

import android.text.InputFilter;
import android.text.Spanned;

final class NewlineFilter
  implements InputFilter
{
  final SearchCarActivity activity;

  NewlineFilter(SearchCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
  {
    if ("\n".contentEquals(source))
      return "";
    return source;
  }
}
