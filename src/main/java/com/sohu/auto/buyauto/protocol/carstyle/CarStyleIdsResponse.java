/*
 * Response for the style-parameters request; checkResult accepts any JSON object without reading
 * fields.
 */
package com.sohu.auto.buyauto.protocol.carstyle;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONObject;

public final class CarStyleIdsResponse extends JsonResponse {

	@Override
	protected boolean checkResult(JSONObject response) {
		return true;
	}

}
