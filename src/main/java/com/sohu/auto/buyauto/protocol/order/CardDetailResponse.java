/*
 * Parses the card-detail reply by reading each field as a string from the RESULT object into one
 * CardDetail. The CardDetail is kept in a public field that callers read once parsing is done.
 */
package com.sohu.auto.buyauto.protocol.order;

import com.sohu.auto.buyauto.entitys.CardDetail;
import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购车卡详情
 */
public final class CardDetailResponse extends JsonResponse {

	/**
	 * Created eagerly, so callers get a non-null object even when parsing stops early; fields not
	 * reached keep whatever CardDetail starts with.
	 */
	public CardDetail cardDetail = new CardDetail();

	@Override
	protected boolean checkResult(JSONObject jsonObject) {
		// getString throws on the first missing key. Fields are therefore filled in order up to
		// that key and the rest stay unset, for example a reply lacking dealerId keeps code and
		// orderId but nothing after them. The exception is printed and swallowed.
		try {
			JSONObject resultObject = jsonObject.getJSONObject("RESULT");
			cardDetail.code = resultObject.getString("code");
			cardDetail.orderId = resultObject.getString("orderId");
			cardDetail.dealerId = resultObject.getString("dealerId");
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
			cardDetail.manId = resultObject.getString("manId");
			cardDetail.quoteId = resultObject.getString("quoteId");
			cardDetail.brandId = resultObject.getString("brandId");
			cardDetail.carTypeId = resultObject.getString("carTypeId");
			cardDetail.dicker = resultObject.getString("dicker");
			cardDetail.acquisitionTax = resultObject.getString("acquisitionTax");
			cardDetail.tax = resultObject.getString("tax");
			cardDetail.compulsoryInsurance = resultObject.getString("compulsoryInsurance");
			cardDetail.cartellinoExp = resultObject.getString("cartellinoExp");
			cardDetail.carPicUrl = resultObject.getString("carPicUrl");
			cardDetail.totalPrice = resultObject.getString("totalPrice");
			cardDetail.buyCarCity = resultObject.getString("buyCarCity");
			cardDetail.pullDownCity = resultObject.getString("pullDownCity");
			cardDetail.usrPhone = resultObject.getString("usrPhone");
			cardDetail.dropPrice = resultObject.getString("dropPrice");
			cardDetail.flag = resultObject.getString("flag");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returned in every case, including when RESULT itself is absent, so a true result here
		// does not mean every field was read.
		return true;
	}

}
