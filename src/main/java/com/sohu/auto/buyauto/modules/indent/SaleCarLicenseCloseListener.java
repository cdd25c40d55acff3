/*
 * Finishes SaleCarLicenseDetailActivity when the view this listener is set on is clicked,
 * whichever view that is.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

/**
 * 关闭点击监听
 * 
 */
final class SaleCarLicenseCloseListener implements View.OnClickListener{
	final SaleCarLicenseDetailActivity activity;

	/**
	 * SaleCarLicenseDetailActivity
	 * 
	 * @param activity
	 */
	SaleCarLicenseCloseListener(SaleCarLicenseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
