/*
 * Reads the bargain result from the "RESULT" object into one CutPriceOrder. The brand, car type,
 * sales name and style name are GBK-decoded, while offerId is taken as is. Any missing key or
 * decode failure returns false and leaves the fields set before it in place.
 */
package com.sohu.auto.buyauto.protocol.quote2;

import com.sohu.auto.buyauto.entitys.CutPriceOrder;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 在线砍价 砍价请求的响应
 */
public final class CutPriceResponse extends JsonResponse {

	public CutPriceOrder cutPriceOrder; 

	public CutPriceResponse() {
		cutPriceOrder = new CutPriceOrder();
	}

	@Override
	protected final boolean checkResult(JSONObject json) {
		try {
			JSONObject result = json.getJSONObject("RESULT");
			cutPriceOrder.brandName = URLDecoder.decode(result.getString("brandName"), "GBK");
			cutPriceOrder.carTypeName = URLDecoder.decode(result.getString("carTypeName"), "GBK");
			cutPriceOrder.offerId = result.getString("offerId");
			// The sales name comes from the server key realName.
			cutPriceOrder.salesName = URLDecoder.decode(result.getString("realName"), "GBK");
			cutPriceOrder.carStyleName = URLDecoder.decode(result.getString("carStyleName"), "GBK");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
