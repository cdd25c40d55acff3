/*
 * Left title-button action for HistoryFragment. It logs an analytics event, then opens the left
 * sliding menu and sets the fragment's title mode to 0, but only if the menu is not already
 * showing.
 */
package com.sohu.auto.buyauto.modules.home2;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.umeng.analytics.MobclickAgent;

final class LeftNavExpandAction extends ActivityAction {
    final HistoryFragment owner;

    LeftNavExpandAction(HistoryFragment fragment) {
    	
        owner = fragment;
    }

    public final void onAction() {
        MobclickAgent.onEvent(owner.context, "B_FindHome_UnfoldLeftNavi");
        if (!owner.activity.getSlidingMenu().isLeftMenuShowing()) {
            owner.activity.showLeftMenu();
            owner.setTitleMode(0);
        }
    }
}
