/*
 * Swaps SearchCarActivity's cancel and search buttons whenever the ClearVisibilityListener
 * callback reports a change of empty state, so exactly one of the two is visible after each call;
 * GONE also frees the hidden button's layout space.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.sohu.auto.buyauto.modules.base.view.ClearVisibilityListener;

final class ProgressVisibilityListener
  implements ClearVisibilityListener
{
  final SearchCarActivity activity;

  ProgressVisibilityListener(SearchCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onEmptyStateChanged(boolean isEmpty)
  {
    // True shows the cancel button and hides the search button; false swaps them.
    if (isEmpty)
    {
      this.activity.cancelButton.setVisibility(View.VISIBLE);
      this.activity.searchButton.setVisibility(View.GONE);
      return;
    }
    this.activity.cancelButton.setVisibility(View.GONE);
    this.activity.searchButton.setVisibility(View.VISIBLE);
  }
}
