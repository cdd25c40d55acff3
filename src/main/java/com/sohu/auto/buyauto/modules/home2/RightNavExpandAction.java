/*
 * Right title-button action for HistoryFragment. It logs an analytics event, then opens the right
 * sliding menu and sets the fragment's title mode to 2, but only if that menu is not already
 * showing.
 */
package com.sohu.auto.buyauto.modules.home2;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.umeng.analytics.MobclickAgent;

final class RightNavExpandAction extends ActivityAction {
    final HistoryFragment owner;

    RightNavExpandAction(HistoryFragment fragment) {
        owner = fragment;
    }

    public final void onAction() {
        MobclickAgent.onEvent(owner.context, "B_FindHome_UnfoldRightNavi");
        if (!owner.activity.getSlidingMenu().isRightMenuShowing()) {
            owner.activity.showRightMenu();
            owner.setTitleMode(2);
        }
    }
}
