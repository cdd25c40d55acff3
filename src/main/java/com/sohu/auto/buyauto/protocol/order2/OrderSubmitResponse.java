/*
 * Reads the reply to an inquiry submit from the "RESULT" object. offerId and voucher are required,
 * and either one missing makes checkResult return false. The message under "mess" falls back to an
 * empty string.
 */
package com.sohu.auto.buyauto.protocol.order2;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交经销商询价响应
 *
 */
public final class OrderSubmitResponse extends JsonResponse {
	public String offerId;
	public String voucher;
	public String message;

	@Override
	protected final boolean checkResult(JSONObject json) {
		try {
			JSONObject result = json.getJSONObject("RESULT");
			offerId = result.getString("offerId");
			voucher = result.getString("voucher");
			message = result.optString("mess", "");
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
