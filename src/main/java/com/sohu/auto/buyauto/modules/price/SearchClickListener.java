package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class SearchClickListener
  implements View.OnClickListener
{
  final SearchCarActivity activity;

  SearchClickListener(SearchCarActivity paramSearchCarActivity)
  {
    this.activity = paramSearchCarActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // This is the same call the focus listener makes, so a click and a focus act alike.
    this.activity.showSearchHistory();
  }
}
