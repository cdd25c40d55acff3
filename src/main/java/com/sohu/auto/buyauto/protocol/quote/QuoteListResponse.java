/*
 * Parses a quote-list reply into three parts that callers read afterwards: a total count, optional
 * price-trend points from trendMap, and quote entries from items. Any exception, not only a
 * JSONException, is caught and printed, and true is returned either way.
 */
package com.sohu.auto.buyauto.protocol.quote;

import com.sohu.auto.buyauto.entitys.PricePoint;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 报价列表返回
 */
public final class QuoteListResponse extends JsonResponse {
	/** 报价列表 */
	public ArrayList<Quote> quotes = new ArrayList<Quote>();
	/** 折线图 */
	public ArrayList<PricePoint> pricePoints = new ArrayList<PricePoint>();
	/** 总条目数 */
	public int totalCount;

	@Override
	protected final boolean checkResult(JSONObject jsonObject) {
		try {
			JSONObject resultObject = jsonObject.getJSONObject("RESULT");
			// total is read first and is required. If it is missing or cannot be converted to an
			// int, nothing else is parsed and both lists stay empty.
			totalCount = resultObject.getInt("total");
			// trendMap is optional: optJSONArray gives null when the key is absent or is not an
			// array, and the points loop is then skipped.
			JSONArray trendMap = resultObject.optJSONArray("trendMap");
			if (trendMap != null) {
				for (int i = 0, count = trendMap.length(); i < count; i++) {
					JSONObject mapObject = trendMap.getJSONObject(i);
					PricePoint point = new PricePoint();
					// Each point keeps month as valuex and price as valuey, both as strings, in
					// array order.
					point.valuex = mapObject.getString("month");
					point.valuey = mapObject.getString("price");
					pricePoints.add(point);
				}
			}

			// items is required. A missing items key throws after the trend points have already
			// been added, which leaves quotes empty while pricePoints is filled.
			JSONArray array = resultObject.getJSONArray("items");
			if (array != null) {
				for (int i = 0, count = array.length(); i < count; i++) {
					JSONObject object = array.getJSONObject(i);
					Quote quote = new Quote();
					quote.quoteId = object.getString("quoteId");
					// quoteType defaults to "1" when absent, and stock becomes an empty string
					// when absent. Every other key is required, and a missing one ends parsing
					// with the quotes read so far kept.
					quote.quoteType = object.optString("quoteType", "1");
					quote.dealerId = object.getString("dealerId");
					quote.dealerName = object.getString("dealerName");
					quote.mapInfo = object.getString("mapInfo");
					quote.dealerType = object.getString("dealerType");
					quote.xinyu = object.getString("xinyu");
					quote.priceM = object.getString("priceM");
					quote.priceN = object.getString("priceN");
					quote.promotionContent = object.getString("promotionContent");
					quote.promotionId = object.getString("promotionId");
					quote.selectFlag = object.getString("selectFlag");
					quote.quotePrice = object.getString("quotePrice");
					quote.abateTime = object.getString("abateTime");
					quote.quoteTitle = object.getString("quoteTitle");
					quote.promotionTitle = object.getString("promotionTitle");
					quote.newFlag = object.getString("newFlag");
					quote.distillCarType = object.getString("distillCarType");
					quote.salesName = object.getString("salesName");
					quote.stock = object.optString("stock");
					quote.otherPresentInfo = object.getString("otherPresentInfo");
					quote.replacementPrice = object.getString("replacementPrice");
					quotes.add(quote);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
