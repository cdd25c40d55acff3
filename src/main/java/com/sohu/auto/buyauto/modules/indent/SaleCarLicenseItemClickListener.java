/*
 * Item click handler for the sale-car license list that opens SaleCarLicenseDetailActivity with
 * the tapped license under the extra SaleCarLicense; licenses must have more than position entries
 * when a row is tapped.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class SaleCarLicenseItemClickListener extends ItemClickListener {
	final SaleCarLicensesActivity activity;

	SaleCarLicenseItemClickListener(SaleCarLicensesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(View view, int position) {
		Intent intent = new Intent(activity, SaleCarLicenseDetailActivity.class);
		// The position indexes activity.licenses directly.
		intent.putExtra("SaleCarLicense", activity.licenses.get(position));
		activity.startActivity(intent);
	}

}
