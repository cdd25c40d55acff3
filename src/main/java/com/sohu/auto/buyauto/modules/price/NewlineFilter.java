package com.sohu.auto.buyauto.modules.price;

import android.text.InputFilter;
import android.text.Spanned;

final class NewlineFilter
  implements InputFilter
{
  final SearchCarActivity activity;

  NewlineFilter(SearchCarActivity paramSearchCarActivity)
  {
    this.activity = paramSearchCarActivity;
  }

  @Override
  public final CharSequence filter(CharSequence paramCharSequence, int paramInt1, int paramInt2, Spanned paramSpanned, int paramInt3, int paramInt4)
  {
    // Input is dropped only when the inserted text equals a single newline. Longer text that
    // contains newlines passes unchanged.
    if ("\n".contentEquals(paramCharSequence))
      return "";
    return paramCharSequence;
  }
}
