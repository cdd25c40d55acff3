/*
 * When the filter popup closes, it hides the mask view and calls resetConditionViews on the
 * activity.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 活动： 过滤弹出框消失事件
 * 
 * 
 */
final class FilterPopupDismissListener implements PopupWindow.OnDismissListener {
	final BargainListActivity activity;
	
	FilterPopupDismissListener(BargainListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		activity.maskView.setVisibility(View.GONE);
		BargainListActivity.resetConditionViews(activity);
	}
}
