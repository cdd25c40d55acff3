/*
 * Click listener that finishes SaleCarLicensesActivity, closing the sale-car license list screen.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class SaleCarLicensesCloseListener implements View.OnClickListener {
	final SaleCarLicensesActivity activity;

	SaleCarLicensesCloseListener(SaleCarLicensesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
