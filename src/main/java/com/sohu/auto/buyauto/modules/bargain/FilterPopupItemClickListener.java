/*
 * Item click on the filter popup: it dismisses the popup, then hands the tapped index to
 * selectType to apply that type.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

/**
 * 活动：处理选择过滤项的事件
 * 
 * 
 */
final class FilterPopupItemClickListener extends ItemClickListener {
	final BargainListActivity activity;
	
	FilterPopupItemClickListener(BargainListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(View view, int index) {
		activity.conditionPopup.dismiss();
		BargainListActivity.selectType(activity, index);
	}

}
