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
    // Only gaining focus calls access$1700; losing focus does nothing.
    if (paramBoolean)
      SearchCarActivity.access$1700(this.activity);
  }
}
