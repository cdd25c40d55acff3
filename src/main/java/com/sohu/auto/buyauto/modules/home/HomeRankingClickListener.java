/*
 * Action for the ranking tile, used as its click listener through ActivityAction's onAction hook:
 * opens NationalSaleRankingActivity from HomeActivity with no extras and no transition override.
 */
package com.sohu.auto.buyauto.modules.home;

import android.content.Intent;

import com.sohu.auto.buyauto.modules.bargain.NationalSaleRankingActivity;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class HomeRankingClickListener extends ActivityAction {
	final HomeActivity activity;

	HomeRankingClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		Intent intent = new Intent(this.activity, NationalSaleRankingActivity.class);
		this.activity.startActivity(intent);
	}
}
