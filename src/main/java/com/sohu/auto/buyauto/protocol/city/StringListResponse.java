/*
 * Reads the "RESULT" string and splits it on commas into values, so "a,b,c" gives three entries.
 * If reading fails, values stays unset and checkResult still returns true.
 */
package com.sohu.auto.buyauto.protocol.city;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONObject;

/**  * @Title: StringListResponse  * @Description: Queries all of cities(string[] )
 **/
public final class StringListResponse extends JsonResponse {
	public String[] values;

	@Override
	protected boolean checkResult(JSONObject json) {
		try {
			String str = json.getString("RESULT");
			values = str.split(",");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
