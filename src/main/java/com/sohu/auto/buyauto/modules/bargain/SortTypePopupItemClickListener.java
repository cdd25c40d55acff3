package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

/**
 * 活动：选择排序类型项的事件
 * 
 * 
 */
final class SortTypePopupItemClickListener extends ItemClickListener {
	final BargainListActivity activity;
	
	SortTypePopupItemClickListener(BargainListActivity activity){
		this.activity = activity;
	}
	/**
	 * The popup is dismissed before the price range is applied.
	 */
	@Override
	public void onItemClick(View view, int index) {
		activity.conditionPopup.dismiss();
		BargainListActivity.selectPrice(activity, index);

	}
}
