/*
 * Finishes the RecommendListActivity it holds when clicked, without setting any result for the
 * caller.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class RecommendListBackListener implements View.OnClickListener {
	final RecommendListActivity activity;

	RecommendListBackListener(RecommendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
