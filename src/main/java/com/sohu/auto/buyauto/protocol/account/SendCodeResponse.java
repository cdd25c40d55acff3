/*
 * Keeps the top-level STATUS string of the send-code reply; when it cannot be read, the trace is
 * printed and checkResult returns false.
 */
package com.sohu.auto.buyauto.protocol.account;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class SendCodeResponse extends JsonResponse {

	public String status;

	@Override
	protected boolean checkResult(JSONObject jsonObject) {
		try {
			status = jsonObject.getString("STATUS");

			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return false;
	}
}
