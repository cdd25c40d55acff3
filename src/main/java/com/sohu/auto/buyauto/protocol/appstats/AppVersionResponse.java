package com.sohu.auto.buyauto.protocol.appstats;

import com.sohu.auto.buyauto.entitys.AppUpdateInfo;
import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 版 本
 * 
 */
public final class AppVersionResponse extends JsonResponse {

	/**
	 * Stays null when "INFO" is missing or the parse fails early.
	 */
	public AppUpdateInfo info;

	@Override
	protected final boolean checkResult(JSONObject response) {

		// A missing key or a non-numeric mustUpdate throws. That leaves info partly filled, and
		// true is still returned.
		try {
			JSONObject instance_json = response.getJSONObject("INFO");
			if (instance_json != null) {
				info = new AppUpdateInfo();
				info.productName = instance_json.getString("productName");
				info.pubDate = instance_json.getString("pubDate");
				info.version = instance_json.getString("version");

				info.desc = instance_json.getString("desc");
				info.versionDesc = instance_json.getString("versionDesc");
				info.updateContent = instance_json.getString("updateContent");
				info.url = instance_json.getString("url");
				info.mustUpdate = instance_json.getInt("mustUpdate");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
