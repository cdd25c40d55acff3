/*
 * Part of the Umeng feedback SDK stand-in (see com.umeng.fb.FeedbackAgent): one exchange with the
 * feedback service. Posts the conversation id, the pending user replies as a JSON array of
 * {content, datetime} and the time of the newest developer reply held, form-encoded in GBK like
 * the app's other posts; the answer's RESULT is
 * {"devReplies":[{content, datetime}]} with the developer replies after that time.
 */
package com.umeng.fb.model;

import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.Response;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class FeedbackSyncRequest extends DownloadRequest {
	static final String SYNC_URL = "http://fb.umeng.example/feedback/sync";

	private final String conversationId;
	private final String replies;
	private final long since;

	FeedbackSyncRequest(String conversationId, List<Reply> pending, long since) {
		this.conversationId = conversationId;
		this.since = since;
		JSONArray array = new JSONArray();
		try {
			for (Reply reply : pending) {
				array.put(new JSONObject().put("content", reply.content).put("datetime", reply.datetime));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		this.replies = array.toString();
		setMethod(2);
		setUrl(SYNC_URL);
	}

	@Override
	public Response createResponse() {
		return new FeedbackSyncResponse();
	}

	@Override
	public List<NameValuePair> getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("convId", conversationId));
		params.add(new BasicNameValuePair("replies", replies));
		params.add(new BasicNameValuePair("since", String.valueOf(since)));
		return params;
	}
}
