/*
 * Takes the buyCarVoucher string from RESULT into voucher; if either is missing, voucher stays
 * null and checkResult still returns true.
 */
package com.sohu.auto.buyauto.protocol.bargain;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 砍价提交结果
 * 
 */

public final class BargainSubmitResponse extends JsonResponse {
	public String voucher;

	@Override
	protected final boolean checkResult(JSONObject response) {
		try {

			voucher = response.getJSONObject("RESULT").getString(
					"buyCarVoucher");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
