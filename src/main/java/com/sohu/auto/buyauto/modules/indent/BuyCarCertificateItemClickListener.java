/*
 * Opens CertificateDetailsActivity from the certificate list with a plain intent that has no
 * extras, so every row position starts the same screen.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class BuyCarCertificateItemClickListener extends ItemClickListener {
	final BuyCarCertificateActivity activity;

	BuyCarCertificateItemClickListener(BuyCarCertificateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(View view, int position) {
		Intent intent = new Intent(activity, CertificateDetailsActivity.class);
		activity.startActivity(intent);
	}
	
}
