/*
 * Click listener that closes AttentionCarNewTreeViewActivity by calling finish on it, whatever
 * view was clicked.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class AttentionCarTreeCloseListener implements View.OnClickListener {
	final AttentionCarNewTreeViewActivity activity;

	AttentionCarTreeCloseListener(AttentionCarNewTreeViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
