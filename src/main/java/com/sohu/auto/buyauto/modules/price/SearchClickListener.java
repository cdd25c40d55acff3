/*
 * Click listener that shows SearchCarActivity's search history; SearchFocusListener calls the same
 * method when the field gains focus.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class SearchClickListener
  implements View.OnClickListener
{
  final SearchCarActivity activity;

  SearchClickListener(SearchCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.showSearchHistory();
  }
}
