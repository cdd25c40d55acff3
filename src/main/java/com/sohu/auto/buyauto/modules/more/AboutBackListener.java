/*
 * Closes the AboutActivity passed in at construction when the view is clicked, without setting any
 * result.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class AboutBackListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutBackListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
