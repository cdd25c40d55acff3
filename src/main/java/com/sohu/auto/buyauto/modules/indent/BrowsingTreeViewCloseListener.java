/*
 * Click listener bound to BrowsingTreeViewActivity that finishes it, closing the browsing tree
 * screen.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class BrowsingTreeViewCloseListener implements View.OnClickListener {
	final BrowsingTreeViewActivity activity;

	BrowsingTreeViewCloseListener(BrowsingTreeViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
