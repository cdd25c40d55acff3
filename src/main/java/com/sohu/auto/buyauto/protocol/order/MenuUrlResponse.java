/*
 * Reads the menuUrl string from the first object of the RESULT array and ignores any further
 * elements.
 */
package com.sohu.auto.buyauto.protocol.order;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 目录信息
 */
public final class MenuUrlResponse extends JsonResponse {

	/**
	 * Stays null if RESULT is missing or empty or lacks menuUrl, because the exception is
	 * swallowed and true is still returned.
	 */
	public String menuUrl;

	@Override
	protected boolean checkResult(JSONObject jsonObject) {
		try {
			JSONArray array = jsonObject.getJSONArray("RESULT");
			JSONObject object = array.getJSONObject(0);
			menuUrl = object.getString("menuUrl");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

}
