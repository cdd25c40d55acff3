/*
 * Click handler that ends the PicsDetailActivity it was built with by calling finish on it, no
 * matter which view was clicked.
 */
package com.sohu.auto.buyauto.modules.pic;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
  final PicsDetailActivity activity;

  FinishClickListener( final PicsDetailActivity activity )
  {
    super();
    this.activity = activity;
  }

  @Override
  public final void onClick( final View v )
  {
    this.activity.finish();
  }
}
