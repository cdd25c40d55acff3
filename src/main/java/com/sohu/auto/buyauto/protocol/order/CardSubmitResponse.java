/*
 * Parses the reply to a card submission into a CardDetail. It reads thirteen of the fields that
 * CardDetailResponse reads from RESULT; dealerId, the ids and the price-breakdown fields are not
 * read here and keep their defaults.
 */
package com.sohu.auto.buyauto.protocol.order;

import com.sohu.auto.buyauto.entitys.CardDetail;
import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购车卡提交
 */
public final class CardSubmitResponse extends JsonResponse {

	public CardDetail cardDetail = new CardDetail();

	@Override
	protected boolean checkResult(JSONObject jsonObject) {
		// Fields fill in order until the first missing key, whose JSONException is printed and
		// swallowed; true is still returned, so later fields may be unset.
		try {
			JSONObject resultObject = jsonObject.getJSONObject("RESULT");
			cardDetail.code = resultObject.getString("code");
			cardDetail.orderId = resultObject.getString("orderId");
			cardDetail.carStyleId = resultObject.getString("carStyleId");
			cardDetail.brandName = resultObject.getString("brandName");
			cardDetail.carTypeName = resultObject.getString("carTypeName");
			cardDetail.carStyleName = resultObject.getString("carStyleName");
			cardDetail.price = resultObject.getString("price");
			cardDetail.dealerName = resultObject.getString("dealerName");
			cardDetail.salerName = resultObject.getString("salerName");
			cardDetail.salerPhone = resultObject.getString("salerPhone");
			cardDetail.remainDays = resultObject.getString("remainDays");
			cardDetail.abateTime = resultObject.getString("abateTime");
			cardDetail.priceRef = resultObject.getString("priceRef");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

}
