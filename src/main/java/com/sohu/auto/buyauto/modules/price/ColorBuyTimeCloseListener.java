/*
 * Finishes ColorBuyTimeListActivity on click without setting a result, so no entry is returned
 * from here.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class ColorBuyTimeCloseListener implements View.OnClickListener {
	
	final ColorBuyTimeListActivity activity;
	
	ColorBuyTimeCloseListener(ColorBuyTimeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
