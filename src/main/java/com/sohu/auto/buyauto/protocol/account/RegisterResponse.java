/*
 * Copies the top-level STATUS string of the registration reply; checkResult returns false when
 * STATUS cannot be read.
 */
package com.sohu.auto.buyauto.protocol.account;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterResponse extends JsonResponse {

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
