package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

import java.io.Serializable;

final class SaleCarLicenseItemClickListener extends ItemClickListener {
	final SaleCarLicensesActivity activity;

	SaleCarLicenseItemClickListener(SaleCarLicensesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(View view, int postion) {
		Intent intent = new Intent(activity, SaleCarLicenseDetailActivity.class);
		// The position indexes activity.licenses directly. The cast throws ClassCastException
		// unless the entry is Serializable.
		intent.putExtra("SaleCarLicense", (Serializable) activity.licenses.get(postion));
		activity.startActivity(intent);
	}

}
