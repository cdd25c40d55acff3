package com.sohu.auto.buyauto.util;

import com.sohu.auto.framework.network.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestHeaders {

	private RequestHeaders() {
	}

	/**
	 * The identifying headers the app sends with its requests, as a JSON object, for the
	 * statistics log.
	 */
	public static String getHeaders() {
		JSONObject headers = new JSONObject();
		try {
			headers.put("User-Agent", RequestManager.sdkVersion == null ? "" : RequestManager.sdkVersion);
		} catch (JSONException e) {
		}
		return headers.toString();
	}
}
