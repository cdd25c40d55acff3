/*
 * Reads the top-level "STATUS" string into status. checkResult returns false only when that read
 * throws, for example when the key is absent.
 */
package com.sohu.auto.buyauto.protocol.complaint;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ComplaintResponse extends JsonResponse {
	public String status;

	@Override
	protected boolean checkResult(JSONObject json) {
		try {
			status = json.getString("STATUS");
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
