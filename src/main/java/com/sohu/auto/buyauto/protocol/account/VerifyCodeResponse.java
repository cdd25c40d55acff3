/*
 * Takes the user id from RESULT.usrId; if RESULT or usrId is missing, userId stays null and
 * checkResult returns false.
 */
package com.sohu.auto.buyauto.protocol.account;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class VerifyCodeResponse extends JsonResponse {

	public String userId;

	@Override
	protected boolean checkResult(JSONObject jsonObject) {
		try {
			JSONObject result = jsonObject.getJSONObject("RESULT");
			userId = result.getString("usrId");

			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return false;
	}
}
