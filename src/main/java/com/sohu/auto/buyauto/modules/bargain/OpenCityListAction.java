/*
 * Opens CityListActivity for a result with request code 1, so the city choice returns to the
 * enrollment activity tagged 1.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.content.Intent;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.modules.more.CityListActivity;

/**
 * 活动：打开城市选择列表事件
 * 
 * 
 */
final class OpenCityListAction extends ActivityAction {
	final BargainEnrollActivity activity;

	OpenCityListAction(BargainEnrollActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		Intent it = new Intent(activity, CityListActivity.class);
		// The transition is overridden right after startActivityForResult, so it applies to this
		// launch.
		activity.startActivityForResult(it, 1);
		// 切换动画
		activity.overridePendingTransition(
				R.anim.activity_bottom_top_enter_anim_translate,
				R.anim.activity_empty);
	}
}
