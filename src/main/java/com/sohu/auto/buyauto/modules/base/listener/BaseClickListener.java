package com.sohu.auto.buyauto.modules.base.listener;

import android.view.View;

/**
 * Click listener whose action needs no view: a click runs onViewClicked.
 */
public abstract class BaseClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		onViewClicked();
	}

	public abstract void onViewClicked();
}
