package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.sohu.auto.buyauto.modules.base.view.ClearVisibilityListener;

final class ProgressVisibilityListener
  implements ClearVisibilityListener
{
  final SearchCarActivity activity;

  ProgressVisibilityListener(SearchCarActivity paramSearchCarActivity)
  {
    this.activity = paramSearchCarActivity;
  }

  @Override
  public final void onEmptyStateChanged(boolean paramBoolean)
  {
    // True shows the cancel button and hides the search button; false swaps them.
    if (paramBoolean)
    {
      this.activity.cancelButton.setVisibility(View.VISIBLE);
      this.activity.searchButton.setVisibility(View.GONE);
      return;
    }
    this.activity.cancelButton.setVisibility(View.GONE);
    this.activity.searchButton.setVisibility(View.VISIBLE);
  }
}
