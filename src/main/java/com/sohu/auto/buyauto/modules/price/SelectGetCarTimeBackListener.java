/*
 * Click listener that finishes the held pickup time list activity, closing that screen.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class SelectGetCarTimeBackListener implements View.OnClickListener {
	final SelectGetCarTimeListActivity activity;
	SelectGetCarTimeBackListener(SelectGetCarTimeListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
