/*
 * Handler callback for BrowsingTreeViewActivity that maps message 0 to refreshTreeView(true) and 1
 * to refreshTreeView(false), ignoring other codes.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Handler;
import android.os.Message;

final class BrowsingTreeViewHandler implements Handler.Callback {
	final BrowsingTreeViewActivity activity;

	BrowsingTreeViewHandler(BrowsingTreeViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				activity.refreshTreeView(true);
				break;
			case 1:
				activity.refreshTreeView(false);
				break;
			default:
				break;
		}
		// Returning false lets the Handler's own handleMessage run too.
		return false;
	}
}
