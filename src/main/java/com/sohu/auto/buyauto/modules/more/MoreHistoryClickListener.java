/*
 * Logs the "B_History_Mine" analytics event with label "button", then starts HistoryActivity from
 * MoreActivity.
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.modules.home.HistoryActivity;
import com.umeng.analytics.MobclickAgent;

final class MoreHistoryClickListener implements View.OnClickListener {
	final MoreActivity activity;

	MoreHistoryClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity.context, "B_History_Mine", "button");

		// The intent names HistoryActivity by class and carries no extras.
		Intent intent = new Intent(activity, HistoryActivity.class);
		activity.startActivity(intent);
	}
}
