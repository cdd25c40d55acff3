/*
 * Requests the complaint option list from ApiUrls.COMPLAINT_OPTIONS. The reply goes to
 * ComplaintOptionsResponse, which turns it into key/option maps.
 */
package com.sohu.auto.buyauto.protocol.complaint;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

public final class ComplaintOptionsRequest extends DownloadRequest {

	public ComplaintOptionsRequest() {
		setMethod(1);
		setUrl(ApiUrls.COMPLAINT_OPTIONS);
	}

	@Override
	public Response createResponse() {
		return new ComplaintOptionsResponse();
	}
}
