/*
 * On click, records the umeng event B_Follow_MineFollows with label button, then asks
 * AttentionCarNewTreeViewActivity to run startFocusAttentionCar; the event is sent before the
 * activity call.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class AttentionCarTreeFollowListener implements View.OnClickListener {
	final AttentionCarNewTreeViewActivity activity;

	AttentionCarTreeFollowListener(AttentionCarNewTreeViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity.context, "B_Follow_MineFollows", "button");
		activity.startFocusAttentionCar();
	}
}
