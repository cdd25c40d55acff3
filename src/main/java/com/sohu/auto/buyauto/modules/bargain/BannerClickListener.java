/*
 * Click handler for the list screen's banner. It records the banner's activity id under banner_id
 * in the activity's preferences and hides the banner view. If the banner url is not empty, it also
 * opens BannerActivity with that url.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.quote.BannerActivity;

/**
 * 活动：点击Banner的响应事件
 * 
 * 
 */
final class BannerClickListener implements View.OnClickListener {

	final BargainListActivity activity;

	BannerClickListener(BargainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 更新banner的id
		SharedPreferences.Editor mEditor = activity.prefs.edit();
		mEditor.putString("banner_id", activity.banner.activityId);
		// commit writes synchronously, so the id is stored before the banner screen starts.
		mEditor.commit();
		activity.bannerView.setVisibility(View.GONE);
		if (!BargainListActivity.isEmptyValue(activity.banner.url)) {
			Intent it = new Intent(activity, BannerActivity.class);
			it.putExtra("url", activity.banner.url);
			activity.startActivity(it);
			// The list is started on its own (no tab hosts it), so the transition is its own.
			activity.overridePendingTransition(
							R.anim.activity_bottom_top_enter_anim_translate,
							R.anim.activity_empty);
		}
	}
}
