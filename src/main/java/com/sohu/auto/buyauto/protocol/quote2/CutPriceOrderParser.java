/*
 * Fills one CutPriceOrder from the RESULT object of a quote detail reply, the response type
 * QuoteDetailRequest creates. Text fields arrive percent-encoded in GBK and are decoded with
 * URLDecoder, while ids and prices are copied as strings. Only sellerPic, brandId, carTypeId,
 * carStyleId and offerId may be absent; every other key is read with getString, and a missing one
 * throws.
 */
package com.sohu.auto.buyauto.protocol.quote2;

import com.sohu.auto.buyauto.entitys.CutPriceOrder;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 立即砍价页面解析
 * 
 */
public final class CutPriceOrderParser extends JsonResponse {

	// 砍价单
	public CutPriceOrder order = new CutPriceOrder();

	/**
	 * order is created once with the parser. A failed parse leaves it holding only the fields read
	 * before the error, and false is returned.
	 */
	@Override
	protected boolean checkResult(JSONObject results) {

		try {
			JSONObject json = results.getJSONObject("RESULT");

			order.quoteId = json.getString("quoteId");
			order.manId = json.getString("manId");
			// URLDecoder turns each %XX into GBK bytes and + into a space, and a malformed escape
			// throws IllegalArgumentException. A literal "null" name after decoding is replaced
			// with a generic sales label.
			order.salesName = URLDecoder.decode(json.getString("salesName"), "GBK");
			if (order.salesName.equals("null")) {
				order.salesName = "销售";
			}
			order.salesPhone = json.getString("salesPhone");
			order.dealerType = json.getString("dealerType");
			order.zhName = URLDecoder.decode(json.getString("zhName"), "GBK");
			order.sellerPic = json.optString("sellerPic");
			order.abateTime = json.getString("abateTime");
			order.brandName = URLDecoder.decode(json.getString("brandName"), "GBK");
			order.carTypeName = URLDecoder.decode(json.getString("carTypeName"), "GBK");
			order.carStyleName = URLDecoder.decode(json.getString("carStyleName"), "GBK");
			// These ids default to an empty string when absent, so callers can test for empty
			// rather than null.
			order.brandId = json.optString("brandId", "");
			order.carTypeId = json.optString("carTypeId", "");
			order.carStyleId = json.optString("carStyleId", "");

			order.quotePrice = json.getString("quotePrice");
			order.priceInvoice = json.getString("priceInvoice");
			order.acquisitionTax = json.getString("acquisitionTax");
			order.lifeInsuranceExp = json.getString("lifeInsuranceExp");
			order.pacificInsuranceExp = json.getString("pacificInsuranceExp");
			order.pingAnExp = json.getString("pingAnExp");
			order.otherExp = json.getString("otherExp");
			order.tax = json.getString("tax");
			order.cartellinoExp = json.getString("cartellinoExp");
			order.compulsoryInsurance = json.getString("compulsoryInsurance");
			order.decorateExp = json.getString("decorateExp");
			order.other = URLDecoder.decode(json.getString("other"), "GBK");

			order.totalPrice = json.getString("totalPrice");
			order.quoteTitle = URLDecoder.decode(json.getString("quoteTitle"), "GBK");
			order.promotionTitle = URLDecoder.decode(json.getString("promotionTitle"), "GBK"); // 优惠标题
			order.promotionContent = URLDecoder.decode(json.getString("promotionContent"), "GBK"); // 优惠具体内容
			order.benzineCard = json.getString("benzineCard"); // 加油卡
			order.maintainHour = json.getString("maintainHour"); // 保养小时
			order.maintainTime = json.getString("maintainTime"); // 保养次数
			order.isNeedAccept = json.getString("isNeedAccept");
			order.distillCarType = json.getString("distillCarType");
			
			// offerId is optional and defaults to "0"; it is read last, so it is only written once
			// every required key has been read.
			order.offerId = json.optString("offerId", "0");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
}
