/*
 * Reads "total" from the "RESULT" object into total. If either key is missing or not a number,
 * total keeps its previous value (0 for a new instance), and checkResult still returns true.
 */
package com.sohu.auto.buyauto.protocol.cutprice;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONObject;

/**
 * @Title: CutPriceTotalResponse
 * @Description: 解析总数
 */
public final class CutPriceTotalResponse extends JsonResponse {
	public int total;

	@Override
	protected boolean checkResult(JSONObject json) {
		try {
			JSONObject jo = json.getJSONObject("RESULT");
			total = jo.getInt("total");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
