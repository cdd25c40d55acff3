/*
 * Finish listener that makes the banner view visible once the task it is attached to ends.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;

import com.sohu.auto.buyauto.task.OnFinishListener;

/**
 * 活动：显示Banner事件
 * 
 */
final class ShowBannerTask implements OnFinishListener {
	final BargainListActivity activity;
	
	ShowBannerTask(BargainListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFinished() {
		activity.bannerView.setVisibility(View.VISIBLE);
	}

}
