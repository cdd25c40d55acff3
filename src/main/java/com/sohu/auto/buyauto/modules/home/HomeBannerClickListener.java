/*
 * Click handler for the single banner image. If the only banner's url is empty or the text "null",
 * it posts message 6 so the handler shows an event-expired toast. Otherwise it opens
 * BannerActivity with that url and plays the enter animation through the parent activity.
 */
package com.sohu.auto.buyauto.modules.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.quote.BannerActivity;

final class HomeBannerClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeBannerClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (TextUtils.isEmpty(this.activity.banners.get(0).url) || "null".equals(this.activity.banners.get(0).url)) {
			this.activity.handler.sendMessage(this.activity.handler.obtainMessage(6, "活动已过期"));
		} else {
			Intent intent = new Intent(this.activity.context, BannerActivity.class);
			intent.putExtra("url", this.activity.banners.get(0).url);
			this.activity.startActivity(intent);
			this.activity.getParent().overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate,
					R.anim.activity_empty);
		}
	}

}
