/*
 * Dismiss listener for the condition popup; when the popup closes, the activity collapses its tab
 * text.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.widget.PopupWindow;

/**
 * 活动： 处理弹出框消失事件
 * 
 * 
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final BargainListActivity activity;

	PopupDismissListener(BargainListActivity activity) {
		this.activity = activity;
	}

	/**
	 * 弹出框消失
	 */
	@Override
	public void onDismiss() {
		BargainListActivity.collapseTabText(activity);
	}
}
