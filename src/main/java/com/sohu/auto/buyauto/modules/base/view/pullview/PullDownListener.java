package com.sohu.auto.buyauto.modules.base.view.pullview;

/**
 * Called when the user starts pulling the view down from its top.
 */
public interface PullDownListener
{
  public void onPullDown();
}
