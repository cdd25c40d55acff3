/*
 * Done button handler: sets editMode to true and posts message 1, which BrowsingTreeViewHandler
 * turns into refreshTreeView(false).
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class BrowsingTreeViewDoneListener implements View.OnClickListener {
	final BrowsingTreeViewActivity activity;

	BrowsingTreeViewDoneListener(BrowsingTreeViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.editMode = true;
		activity.handler.sendEmptyMessage(1);
	}
}
