/*
 * Finishes BuyCarCertificateActivity whenever the view carrying this listener is clicked, closing
 * the certificate screen.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class BuyCarCertificateCloseListener implements View.OnClickListener {
	final BuyCarCertificateActivity activity;

	BuyCarCertificateCloseListener(BuyCarCertificateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
