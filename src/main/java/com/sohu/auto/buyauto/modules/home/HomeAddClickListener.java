/*
 * Action for the empty-state add button: opens FocusAttentionCarActivity and plays the
 * bottom-to-top enter animation on getParent(). getParent() must be non-null here, so HomeActivity
 * has to run inside a parent activity.
 */
package com.sohu.auto.buyauto.modules.home;

import android.content.Intent;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.modules.price.FocusAttentionCarActivity;

final class HomeAddClickListener extends ActivityAction {
	final HomeActivity activity;

	HomeAddClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		Intent intent = new Intent(this.activity.context, FocusAttentionCarActivity.class);
		this.activity.startActivity(intent);
		this.activity.getParent().overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate,
				R.anim.activity_empty);
	}
}
