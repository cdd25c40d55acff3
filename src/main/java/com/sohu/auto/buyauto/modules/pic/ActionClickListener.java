package com.sohu.auto.buyauto.modules.pic;

import android.view.View;

/**
 * Click handler that passes the clicked view on to PicsDetailActivity.showNavigatorPopup.
 */
final class ActionClickListener implements View.OnClickListener
{
  final PicsDetailActivity activity;

  ActionClickListener( final PicsDetailActivity activity )
  {
    super();
    this.activity = activity;
  }

  @Override
  public final void onClick( final View v )
  {
    this.activity.showNavigatorPopup( v );
  }
}
