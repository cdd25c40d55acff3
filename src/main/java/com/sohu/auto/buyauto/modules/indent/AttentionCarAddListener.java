/*
 * Click handler for the add control on the followed-car list: it logs the umeng event
 * B_FollowedCarList_Add with label button, then calls startFocusAttentionCar on the activity.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class AttentionCarAddListener implements View.OnClickListener {
	final AttentionCarActivity activity;

	AttentionCarAddListener(AttentionCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity.context, "B_FollowedCarList_Add", "button");
		activity.startFocusAttentionCar();
	}
}
