package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.buyauto.protocol.license.SaleCarLicenseDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class SaleCarLicenseDetailCallback implements ResultListener {
	final SaleCarLicenseDetailActivity activity;

	/** 
	 * @param activity
	 */
	SaleCarLicenseDetailCallback(SaleCarLicenseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskEnd(Response response) {
		SaleCarLicenseDetailResponse detailResponse = (SaleCarLicenseDetailResponse) response;
		// Stores the detail before posting 0, so showDetail on the handler's thread reads the new
		// value.
		activity.detail = detailResponse.detail;
		activity.handler.sendEmptyMessage(0);

	}

}
