/*
 * Closes the car style list on click and plays the same empty enter and top-to-bottom exit
 * animations used when a style is picked.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.sohu.auto.buyauto.R;

final class CarStyleListCloseClickListener implements View.OnClickListener {
	
	final CarStyleListActivity activity;
	
	CarStyleListCloseClickListener(CarStyleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
		// 界面退出切换动画
		this.activity.overridePendingTransition(R.anim.activity_empty,
				R.anim.activity_top_bottom_exit_anim_translate);
	}
}
