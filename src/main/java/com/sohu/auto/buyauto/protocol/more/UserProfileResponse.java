/*
 * Reads RESULT.type from the profile reply; type keeps its default "0" when RESULT or type is
 * missing, and checkResult always returns true.
 */
package com.sohu.auto.buyauto.protocol.more;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserProfileResponse extends JsonResponse {
	
	public String type = "0";
	
	@Override
	protected boolean checkResult(JSONObject jsonObject) {
		try {
			this.type = jsonObject.getJSONObject("RESULT").getString("type");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
