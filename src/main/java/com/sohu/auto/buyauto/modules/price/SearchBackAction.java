/*
 * An ActivityAction that ends SearchCarActivity: it calls TransitionConfig.useFadeAnimation()
 * first, then finish(), with no overridePendingTransition call of its own.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.anim.TransitionConfig;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class SearchBackAction extends ActivityAction
{
  final SearchCarActivity activity;

  SearchBackAction(SearchCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onAction()
  {
    TransitionConfig.useFadeAnimation();
    this.activity.finish();
  }
}
