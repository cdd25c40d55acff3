/*
 * Fills one Banner from the activityId, picUrl and url keys of the "RESULT" object. A missing key
 * is logged and stops filling, leaving the Banner partly set.
 */
package com.sohu.auto.buyauto.protocol.quote2;

import com.sohu.auto.buyauto.entitys.Banner;
import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONObject;

public final class BannerResponse extends JsonResponse {

	public Banner banner;

	/**
	 * The Banner is created up front, so banner is non-null even when parsing fails.
	 */
	public BannerResponse() {
		banner = new Banner();
	}

	@Override
	protected final boolean checkResult(JSONObject json) {
		try {
			JSONObject result = json.getJSONObject("RESULT");
			banner.activityId = result.getString("activityId");
			banner.picUrl = result.getString("picUrl");
			banner.url = result.getString("url");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

}
