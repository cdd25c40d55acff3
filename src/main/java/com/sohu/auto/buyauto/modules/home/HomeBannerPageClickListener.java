/*
 * Click handler for the banner carousel, attached through GalleryTouchListener. It indexes the
 * padded banners list by the page change listener's current page, so pager position and list index
 * match. An empty or "null" url posts message 6 for an event-expired toast; otherwise
 * BannerActivity opens with that url.
 */
package com.sohu.auto.buyauto.modules.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.quote.BannerActivity;

final class HomeBannerPageClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeBannerPageClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int page = this.activity.pageChangeListener.getCurrentPage();
		if (TextUtils.isEmpty(this.activity.banners.get(page).url) || "null".equals(this.activity.banners.get(page).url)) {
			this.activity.handler.sendMessage(this.activity.handler.obtainMessage(6, "活动已过期"));
		} else {
			Intent intent = new Intent(this.activity.context, BannerActivity.class);
			intent.putExtra("url", this.activity.banners.get(page).url);
			this.activity.startActivity(intent);
			this.activity.getParent().overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate,
					R.anim.activity_empty);
		}
	}

}
