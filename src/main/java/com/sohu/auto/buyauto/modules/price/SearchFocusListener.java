package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class SearchFocusListener
  implements View.OnFocusChangeListener
{
  final SearchCarActivity activity;

  SearchFocusListener(SearchCarActivity paramSearchCarActivity)
  {
    this.activity = paramSearchCarActivity;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    // Only gaining focus shows the history; losing focus does nothing.
    if (paramBoolean)
      this.activity.showSearchHistory();
  }
}
