/*
 * Item click on the sort popup: it dismisses the popup, then calls switchTab with the tapped index
 * to change the list shown.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

/**
 * 活动： 处理选择排序项的事件
 * 
 * 
 */
final class SortPopupItemClickListener extends ItemClickListener {
	final BargainListActivity activity;

	SortPopupItemClickListener(BargainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int index) {
		activity.conditionPopup.dismiss();
		BargainListActivity.switchTab(activity, index);
	}
}
