/*
 * Logs an analytics event, then opens the right sliding menu only if it is not already showing,
 * and passes nav state 2 to the CouponFragment.
 */
package com.sohu.auto.buyauto.modules.home2;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.umeng.analytics.MobclickAgent;

final class UnfoldNaviAction extends ActivityAction {

	final CouponFragment owner;

	UnfoldNaviAction(CouponFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onAction() {
		MobclickAgent.onEvent(owner.context, "B_CouponHome_UnfoldRightNavi");
		if (!owner.activity.getSlidingMenu().isRightMenuShowing()) {
			owner.activity.showRightMenu();
			owner.onNavStateChanged(2);
		}
	}
}
