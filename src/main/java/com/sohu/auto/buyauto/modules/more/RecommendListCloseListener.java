/*
 * Finishes its RecommendListActivity on click, the same as the back listener, so either view
 * closes the list.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class RecommendListCloseListener implements View.OnClickListener {
	final RecommendListActivity activity;

	RecommendListCloseListener(RecommendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
