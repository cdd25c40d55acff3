/*
 * Logs the "B_Msg" analytics event with label "button" and opens MessageActivity from
 * MoreActivity, one launch per tap.
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.modules.message.MessageActivity;
import com.umeng.analytics.MobclickAgent;

final class MoreMessageClickListener implements View.OnClickListener {
	final MoreActivity activity;

	MoreMessageClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity.context, "B_Msg", "button");

		// Nothing is passed to MessageActivity.
		Intent intent = new Intent(activity, MessageActivity.class);
		activity.startActivity(intent);
	}
}
