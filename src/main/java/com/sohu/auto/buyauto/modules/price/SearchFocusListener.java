package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class SearchFocusListener
  implements View.OnFocusChangeListener
{
  final SearchCarActivity activity;

  SearchFocusListener(SearchCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus)
  {
    // Only gaining focus shows the history; losing focus does nothing.
    if (hasFocus)
      this.activity.showSearchHistory();
  }
}
