/*
 * Turns a version reply into an AppUpdateInfo: checkResult reads the INFO object's fields into the
 * public info field and returns true whatever the JSON holds.
 */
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

	public AppUpdateInfo info;

	@Override
	protected final boolean checkResult(JSONObject response) {

		try {
			JSONObject infoJson = response.getJSONObject("INFO");
			if (infoJson != null) {
				// A fresh object is assigned before any field is read, so a key missing partway
				// leaves info partly filled; if INFO itself is missing, getJSONObject throws first
				// and info stays null.
				info = new AppUpdateInfo();
				info.productName = infoJson.getString("productName");
				info.pubDate = infoJson.getString("pubDate");
				info.version = infoJson.getString("version");

				info.desc = infoJson.getString("desc");
				info.versionDesc = infoJson.getString("versionDesc");
				info.updateContent = infoJson.getString("updateContent");
				info.url = infoJson.getString("url");
				info.mustUpdate = infoJson.getInt("mustUpdate");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
