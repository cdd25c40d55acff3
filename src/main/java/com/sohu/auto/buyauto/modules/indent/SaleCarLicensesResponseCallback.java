/*
 * Success callback for the license request: it casts the response to SaleCarLicensesResponse,
 * stores its licenses on the activity and then posts message 0 so the handler shows them.
 */
package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.buyauto.protocol.license.SaleCarLicensesResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class SaleCarLicensesResponseCallback implements ResultListener {
	final SaleCarLicensesActivity activity;

	SaleCarLicensesResponseCallback(SaleCarLicensesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTaskEnd(Response response) {
		SaleCarLicensesResponse resp = (SaleCarLicensesResponse) response;
		activity.licenses = resp.licenses;
		activity.handler.sendEmptyMessage(0);
	}
}
