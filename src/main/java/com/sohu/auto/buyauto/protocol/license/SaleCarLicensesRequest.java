/*
 * Requests one user's license list with method code 1, logging the id and appending it as usrId to
 * ApiUrls.saleCarLicensesUrl.
 */
package com.sohu.auto.buyauto.protocol.license;

import android.util.Log;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

public final class SaleCarLicensesRequest extends DownloadRequest {

	public SaleCarLicensesRequest(String userId) {
		setMethod(1);
		Log.d("SaleCarLicenses", "userId==" + userId);

		StringBuffer sb = new StringBuffer(ApiUrls.saleCarLicensesUrl);
		// "usrId=" has no leading separator, so the base URL must end in '?' or '&'.
		sb.append("usrId=");
		sb.append(userId);

		setUrl(sb.toString());
	}

	@Override
	public Response createResponse() {
		return new SaleCarLicensesResponse();
	}

}
