/*
 * Click handler for the placeholder image shown when there is no banner: opens BannerActivity on a
 * fixed portal url and plays the bottom-to-top enter animation through the parent activity, which
 * must therefore exist.
 */
package com.sohu.auto.buyauto.modules.home;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.quote.BannerActivity;

final class HomeDefaultLinkClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeDefaultLinkClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity.context, BannerActivity.class);
		intent.putExtra("url", "http://www.portal.example");
		this.activity.startActivity(intent);
		this.activity.getParent().overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate,
				R.anim.activity_empty);
	}
}
