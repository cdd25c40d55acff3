/*
 * Accepts a bargain application reply without reading it; checkResult always returns true.
 */
package com.sohu.auto.buyauto.protocol.bargain;

import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONObject;

public final class BargainApplyResponse extends JsonResponse 
{

	@Override
	protected final boolean checkResult(JSONObject response) 
	{
		return true;
	}
}
