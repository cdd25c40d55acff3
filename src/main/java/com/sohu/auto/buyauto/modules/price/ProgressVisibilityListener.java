package com.sohu.auto.buyauto.modules.price;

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
    // True shows the cancel button and hides the search button; false swaps them. 0 and 8 are
    // View.VISIBLE and View.GONE.
    if (paramBoolean)
    {
      this.activity.cancelButton.setVisibility(0);
      this.activity.searchButton.setVisibility(8);
      return;
    }
    this.activity.cancelButton.setVisibility(8);
    this.activity.searchButton.setVisibility(0);
  }
}
