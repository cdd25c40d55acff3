/*
 * Parses a quote-order reply into one QuoteOrder. Top-level fields come from the RESULT object,
 * then only the first element of its content array fills the nested content object with colour,
 * price, tax, insurance and service fields. Every value is kept as a string.
 */
package com.sohu.auto.buyauto.protocol.order;

import com.sohu.auto.buyauto.entitys.QuoteOrder;
import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报价单详情
 */
public final class QuoteOrderResponse extends JsonResponse {
	
	/**
	 * Created eagerly, so callers get an object even if parsing stops partway.
	 */
	public QuoteOrder quoteOrder = new QuoteOrder();

	@Override
	protected boolean checkResult(JSONObject jsonObject) {
		try {
			JSONObject resultObject = jsonObject.getJSONObject("RESULT");
			quoteOrder.quoteId = resultObject.getString("quoteId");
			quoteOrder.manId = resultObject.getString("manId");
			quoteOrder.salesName = resultObject.getString("salesName");
			quoteOrder.salesPhone = resultObject.getString("salesPhone");
			quoteOrder.dealerType = resultObject.getString("dealerType");
			quoteOrder.zhName = resultObject.getString("zhName");
			quoteOrder.abateTime = resultObject.getString("abateTime");
			quoteOrder.brandName = resultObject.getString("brandName");
			quoteOrder.carTypeName = resultObject.getString("carTypeName");
			quoteOrder.carStyleName = resultObject.getString("carStyleName");
			quoteOrder.brandId = resultObject.getString("brandId");
			quoteOrder.carTypeId = resultObject.getString("carTypeId");
			quoteOrder.carStyleId = resultObject.getString("carStyleId");
			// quoteTitle, promotionContent and otherPresentInfo use optString, so a missing one
			// becomes an empty string instead of ending the parse. Every other key in this block
			// is required by getString, and a missing one leaves all later fields unset.
			quoteOrder.quoteTitle = resultObject.optString("quoteTitle");
			quoteOrder.promotionTitle = resultObject.getString("promotionTitle");
			quoteOrder.promotionContent = resultObject.optString("promotionContent");
			quoteOrder.otherPresentInfo = resultObject.optString("otherPresentInfo");
			quoteOrder.sellerPic = resultObject.getString("sellerPic");
			quoteOrder.offerId = resultObject.getString("offerId");
			quoteOrder.allColor = resultObject.getString("allColor");
			quoteOrder.allColorFlag = resultObject.getString("allColorFlag");
			quoteOrder.cityCode = resultObject.getString("cityCode");
			quoteOrder.city = resultObject.getString("city");
			quoteOrder.priceRef = resultObject.getString("priceRef");

			// A missing content key throws here, after every top-level field is set, so the
			// top-level data survives while the content fields stay unset.
			JSONArray array = resultObject.getJSONArray("content");
			if (array != null && array.length() > 0) {
				// Only the first entry is used; any later entries are ignored, and an empty array
				// leaves content untouched.
				JSONObject object = array.getJSONObject(0);
				// A missing key in the entry stops filling content at that point; content fields
				// set before it keep their values.
				quoteOrder.content.colorName = object.getString("colorName");
				quoteOrder.content.colorCode = object.getString("colorCode");
				quoteOrder.content.dicker = object.getString("dicker");
				quoteOrder.content.priceInvoice = object.getString("priceInvoice");
				quoteOrder.content.abateTime = object.getString("abateTime");
				quoteOrder.content.totalPrice = object.getString("totalPrice");
				quoteOrder.content.other = object.getString("other");
				quoteOrder.content.isNeedAccept = object.getString("isNeedAccept");
				quoteOrder.content.acquisitionTax = object.getString("acquisitionTax");
				quoteOrder.content.tax = object.getString("tax");
				quoteOrder.content.compulsoryInsurance = object.getString("compulsoryInsurance");
				quoteOrder.content.cartellinoExp = object.getString("cartellinoExp");
				quoteOrder.content.lifeInsuranceExp = object.getString("lifeInsuranceExp");
				quoteOrder.content.pingAnExp = object.getString("pingAnExp");
				quoteOrder.content.pacificInsuranceExp = object.getString("pacificInsuranceExp");
				quoteOrder.content.otherExp = object.getString("otherExp");
				quoteOrder.content.stock = object.getString("stock");
				quoteOrder.content.replacementPrice = object.getString("replacementPrice");
				quoteOrder.content.decorateExp = object.getString("decorateExp");
				quoteOrder.content.benzineCard = object.getString("benzineCard");
				quoteOrder.content.maintainHour = object.getString("maintainHour");
				quoteOrder.content.maintainTime = object.getString("maintainTime");
				quoteOrder.content.distillCarType = object.getString("distillCarType");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returned whether or not parsing finished, so callers cannot rely on it to know that
		// content was filled.
		return true;
	}

}
