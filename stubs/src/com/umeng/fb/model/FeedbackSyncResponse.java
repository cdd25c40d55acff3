/*
 * Part of the Umeng feedback SDK stand-in (see FeedbackSyncRequest): the developer replies.
 */
package com.umeng.fb.model;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class FeedbackSyncResponse extends JsonResponse {
	final List<DevReply> devReplies = new ArrayList<DevReply>();

	@Override
	protected boolean checkResult(JSONObject json) {
		try {
			JSONArray array = json.getJSONObject("RESULT").getJSONArray("devReplies");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				devReplies.add(new DevReply(o.getString("content"), o.getLong("datetime")));
			}
			return true;
		} catch (JSONException e) {
			return false;
		}
	}
}
