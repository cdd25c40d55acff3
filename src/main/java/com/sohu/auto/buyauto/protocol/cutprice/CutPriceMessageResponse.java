/*
 * Accepts every reply: checkResult ignores the JSON, stores nothing and returns true.
 */
package com.sohu.auto.buyauto.protocol.cutprice;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONObject;

/**
 * @Title: CutPriceMessageResponse
 */
public final class CutPriceMessageResponse extends JsonResponse {
	
	
	@Override
	protected boolean checkResult(JSONObject json) {

		return true;

	}
}
