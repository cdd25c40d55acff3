/*
 * Action for the bargain tile, used as its click listener through ActivityAction's onAction hook:
 * opens SiftBargainListActivity with no extras and no custom transition.
 */
package com.sohu.auto.buyauto.modules.home;

import android.content.Intent;

import com.sohu.auto.buyauto.modules.bargain.SiftBargainListActivity;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class HomeBargainClickListener extends ActivityAction {
	final HomeActivity activity;

	HomeBargainClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		Intent intent = new Intent(this.activity, SiftBargainListActivity.class);
		this.activity.startActivity(intent);
	}

}
