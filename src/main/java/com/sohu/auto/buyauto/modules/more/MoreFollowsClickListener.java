/*
 * Records the "B_MineFollows" analytics event through MobclickAgent, then opens
 * AttentionCarNewTreeViewActivity on top of MoreActivity.
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.modules.indent.AttentionCarNewTreeViewActivity;
import com.umeng.analytics.MobclickAgent;

final class MoreFollowsClickListener implements View.OnClickListener {
	final MoreActivity activity;

	MoreFollowsClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The event is logged before the launch, once per tap.
		MobclickAgent.onEvent(activity.context, "B_MineFollows", "button");

		Intent intent = new Intent(activity, AttentionCarNewTreeViewActivity.class);
		activity.startActivity(intent);
	}
}
