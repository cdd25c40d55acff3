/*
 * Item click on the area popup: it dismisses the popup first, then passes the tapped index to
 * selectArea to apply that area.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

/**
 * 活动：处理选择城市项的事件
 * 
 * 
 */

final class CityPopupItemClickListener extends ItemClickListener {
	final BargainListActivity activity;

	CityPopupItemClickListener(BargainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int index) {
		activity.conditionPopup.dismiss();
		BargainListActivity.selectArea(activity, index);
	}
}
