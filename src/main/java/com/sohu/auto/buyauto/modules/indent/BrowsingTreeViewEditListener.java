/*
 * Edit button handler: clears editMode and posts message 0, which BrowsingTreeViewHandler turns
 * into refreshTreeView(true).
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class BrowsingTreeViewEditListener implements View.OnClickListener {
	final BrowsingTreeViewActivity activity;

	BrowsingTreeViewEditListener(BrowsingTreeViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.editMode = false;
		activity.handler.sendEmptyMessage(0);
	}
}
