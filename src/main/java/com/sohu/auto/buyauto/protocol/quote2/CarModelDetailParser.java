/*
 * Turns the RESULT object of a quote reply into one CarModelDetail: header fields for the car
 * model, then one Quote per entry of items, while keeping the lowest quote price seen.
 * CarTypeQuoteRequest creates this parser as its response. Any exception is printed and ends
 * parsing, yet true is still returned, so callers get whatever was filled in before the error.
 */
package com.sohu.auto.buyauto.protocol.quote2;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.framework.protocol.JsonResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车款信息解析
 * 
 */
public final class CarModelDetailParser extends JsonResponse {

	public CarModelDetail carModelDetail;

	@Override
	protected boolean checkResult(JSONObject results) {

		try {
			// A new object is built on every call; until the first call the field is null.
			carModelDetail = new CarModelDetail();
			JSONObject json = results.getJSONObject("RESULT");
			carModelDetail.quoteTotalCount = json.getInt("total");
			carModelDetail.tid = json.getString("carStyleId");
			carModelDetail.carModelName = json.getString("carTypeName");
			carModelDetail.brandName = json.getString("brandName");
			carModelDetail.tname = json.getString("carStyleName");
			carModelDetail.refPrice = json.getString("priceRef");
			// The empty string marks that no quote has been seen yet, and it stays empty when
			// items has no entries.
			carModelDetail.minPrice = "";

			JSONArray quoteArray = json.getJSONArray("items");
			if (quoteArray == null) {
				return true;
			}

			for (int i = 0, size = quoteArray.length(); i < size; i++) {
				JSONObject entry = quoteArray.getJSONObject(i);
				Quote quote = new Quote();
				quote.dealerType = entry.getString("dealerType");
				quote.dealerId = entry.getString("dealerId");
				quote.xinyu = entry.getString("xinyu");
				quote.quoteId = entry.getString("quoteId");
				// quoteType falls back to "1" and stock to an empty string when absent; every
				// other key is required and throws if missing.
				quote.quoteType = entry.optString("quoteType", "1");
				quote.stock = entry.optString("stock");
				quote.manId = entry.getString("manId");
				quote.mapInfo = entry.getString("mapInfo");
				quote.quotePrice = entry.getString("quotePrice");
				quote.dealerName = entry.getString("dealerName");
				quote.abateTime = entry.getString("abateTime");
				quote.priceN = entry.getString("priceN");
				quote.promotionId = entry.getString("promotionId");
				quote.priceM = entry.getString("priceM");
				quote.promotionContent = entry.getString("promotionContent");
				quote.selectFlag = entry.getString("selectFlag");
				quote.xiaoliang = entry.getString("xiaoliang");
				quote.promotionTitle = entry.getString("promotionTitle");
				quote.distillCarType = entry.getString("distillCarType");
				quote.quoteTitle = entry.getString("quoteTitle");
				quote.newFlag = entry.getString("newFlag");
				quote.salesName = entry.getString("salesName");
				// Prices are compared as floats but the original string is kept, e.g. quotes of
				// 12.5, 11.8 and 13 leave minPrice at "11.8"; a price that does not parse as a
				// float throws and ends the loop.
				if ("".equals(carModelDetail.minPrice) || Float.valueOf(quote.quotePrice) < Float.valueOf(carModelDetail.minPrice)) {
					carModelDetail.minPrice = quote.quotePrice;
				}
				carModelDetail.quotes.add(quote);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

}
