/*
 * Reads the login reply into a User built from the RESULT object, where id is required and
 * nickName is optional.
 */
package com.sohu.auto.buyauto.protocol.account;

import com.sohu.auto.buyauto.entitys.User;
import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponse extends JsonResponse {

	public User user;

	@Override
	protected boolean checkResult(JSONObject jsonObject) {
		try {
			JSONObject result = jsonObject.getJSONObject("RESULT");

			user = new User();
			// A missing id throws, so checkResult returns false, but user already holds a new
			// User.
			user.id = result.getString("id");
			user.nickName = result.optString("nickName");

			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return false;
	}

}
