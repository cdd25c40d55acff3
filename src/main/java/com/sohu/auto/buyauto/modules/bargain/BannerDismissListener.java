/*
 * Click handler that stops the banner from showing: it saves the date given at construction under
 * banner_date in the activity's preferences and hides the banner view.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.content.SharedPreferences;
import android.view.View;

/**
 * 活动：不再显示Banner事件
 * 
 */
final class BannerDismissListener implements View.OnClickListener {
	final BargainListActivity activity;
	private final String date;
	BannerDismissListener(BargainListActivity activity, String date){
		this.activity = activity;
		this.date = date;
	}
	
	@Override
	public void onClick(View v) {
		// 取消显示Banner
		SharedPreferences.Editor mEditor = activity.prefs.edit();
		mEditor.putString("banner_date", date);
		mEditor.commit();
		activity.bannerView.setVisibility(View.GONE);
	}

}
