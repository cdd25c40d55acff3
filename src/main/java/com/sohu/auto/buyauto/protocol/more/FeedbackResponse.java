/*
 * Copies the top-level content string of the feedback reply; checkResult returns true even when
 * content is missing, and content then stays null.
 */
package com.sohu.auto.buyauto.protocol.more;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackResponse extends JsonResponse {

	public String content;

	@Override
	protected boolean checkResult(JSONObject jsonObject) {
		try {
			content = jsonObject.getString("content");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return true;
	}
}
