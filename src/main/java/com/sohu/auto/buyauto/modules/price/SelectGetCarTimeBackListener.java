package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class SelectGetCarTimeBackListener implements View.OnClickListener {
	final SelectGetCarTimeListActivity activity;
	SelectGetCarTimeBackListener(SelectGetCarTimeListActivity ac)
	{
		activity = ac;
	}
	@Override
	public void onClick(View v) {
		// Finishing without setResult gives the caller RESULT_CANCELED.
		activity.finish();
	}
}
