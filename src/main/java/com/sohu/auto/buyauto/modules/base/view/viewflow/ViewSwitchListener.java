package com.sohu.auto.buyauto.modules.base.view.viewflow;

import android.view.View;

/**
 * Told when a ViewFlow starts moving to another page: the page's view, its position, and the
 * milliseconds the move takes.
 */
public interface ViewSwitchListener
{
  public void onSwitched(View view, int position, int delay);
}
