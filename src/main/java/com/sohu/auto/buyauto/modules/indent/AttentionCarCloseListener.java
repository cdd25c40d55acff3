/*
 * Finishes AttentionCarActivity when the view it is attached to is clicked, closing that screen.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class AttentionCarCloseListener implements View.OnClickListener {
	final AttentionCarActivity activity;

	AttentionCarCloseListener(AttentionCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
