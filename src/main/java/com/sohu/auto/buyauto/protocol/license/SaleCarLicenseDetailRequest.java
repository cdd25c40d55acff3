/*
 * Fetches one order's detail with method code 1, logging the order id and appending it to
 * ApiUrls.saleCarLicenseDetailUrl.
 */
package com.sohu.auto.buyauto.protocol.license;

import android.util.Log;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

public final class SaleCarLicenseDetailRequest extends DownloadRequest {

	public SaleCarLicenseDetailRequest(String orderId) {
		setMethod(1);
		Log.d("SaleCarLicenseDetail", "orderId==" + orderId);

		StringBuffer sb = new StringBuffer(ApiUrls.saleCarLicenseDetailUrl);
		// "orderId=" has no leading separator, so the base URL must already end in '?' or '&'.
		sb.append("orderId=");
		sb.append(orderId);

		setUrl(sb.toString());
	}

	@Override
	public Response createResponse() {
		return new SaleCarLicenseDetailResponse();
	}

}
