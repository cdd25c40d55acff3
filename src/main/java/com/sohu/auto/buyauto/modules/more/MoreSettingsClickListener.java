/*
 * Logs the "B_Option" analytics event with label "button", then opens MySettingsActivity from
 * MoreActivity.
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class MoreSettingsClickListener implements View.OnClickListener {
	final MoreActivity activity;

	MoreSettingsClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity.context, "B_Option", "button");

		// The settings screen starts from a bare intent with no extras.
		Intent intent = new Intent(activity, MySettingsActivity.class);
		activity.startActivity(intent);
	}
}
