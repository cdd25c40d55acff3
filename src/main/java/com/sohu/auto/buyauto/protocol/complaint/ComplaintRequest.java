/*
 * Holds the five fields of a complaint and sends them to ApiUrls.COMPLAINT_SUBMIT. getParams
 * supplies them as name/value pairs, and the response is read by ComplaintResponse for its status.
 */
package com.sohu.auto.buyauto.protocol.complaint;

import com.sohu.auto.buyauto.protocol.ApiUrls;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskListener;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ComplaintRequest extends DownloadRequest {
	private String orderId;
	private String userId;
	private String complaintInfo;
	private String mobile;
	private String complaintItems;
	/**
	 * All five values are stored exactly as given. Nothing is checked for null, so a null passes
	 * straight into the parameter list.
	 */
	public ComplaintRequest(String orderId, String userId,
			String complaintInfo, String mobile, String complaintItems) {
		super();
		this.orderId = orderId;
		this.userId = userId;
		this.complaintInfo = complaintInfo;
		this.mobile = mobile;
		this.complaintItems = complaintItems;
		
		setMethod(2);
		setUrl(ApiUrls.COMPLAINT_SUBMIT);
	}
	
	@Override
	public final void writeBody(RequestTask task, OutputStream out, TaskListener listener) {
		// Adds nothing of its own; the body is whatever the base implementation writes.
		super.writeBody(task, out, listener);
		
	}

	@Override
	public Response createResponse() {
		return new ComplaintResponse();
	}
	@Override
	public List<NameValuePair> getParams() {
		// Builds a new list in a fixed order on every call. userId goes out under the name
		// "usrId".
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("orderId", this.orderId));
		params.add(new BasicNameValuePair("usrId", this.userId));
		params.add(new BasicNameValuePair("complaintInfo", this.complaintInfo));
		params.add(new BasicNameValuePair("mobile", this.mobile));
		params.add(new BasicNameValuePair("complaintItems", this.complaintItems));
		
		return params;
	}
}
