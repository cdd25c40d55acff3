/*
 * Click listener that closes the BrandActivity passed to its constructor when the attached view is
 * clicked.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
	final BrandActivity activity;

	FinishOnClickListener(BrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
