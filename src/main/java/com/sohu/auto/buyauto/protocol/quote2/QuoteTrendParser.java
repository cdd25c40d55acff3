/*
 * Parses the reply to CarStyleQuoteRequest: total, an optional price trend from trendMap, and the
 * quote list from items. Fields of each item are copied as plain strings with no decoding. quotes
 * and trendPoints are created once with the parser and never cleared, so a repeated call appends.
 * Any exception is printed and stops parsing, yet true is still returned.
 */
package com.sohu.auto.buyauto.protocol.quote2;

import com.sohu.auto.buyauto.entitys.PricePoint;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车款报价列表解析
 * 
 */
public final class QuoteTrendParser extends JsonResponse {

	// 总数
	public int total;

	// 报价列表
	public ArrayList<Quote> quotes = new ArrayList<Quote>();

	// 价格走势
	public ArrayList<PricePoint> trendPoints = new ArrayList<PricePoint>();

	@Override
	protected boolean checkResult(JSONObject results) {
		try {
			JSONObject json = results.getJSONObject("RESULT");
			// total is read first, so a missing total leaves both lists untouched.
			total = json.getInt("total");
			// optJSONArray yields null when trendMap is absent or not an array, so the trend is
			// skipped and items are still read.
			JSONArray pointArray = json.optJSONArray("trendMap");
			if (pointArray != null) {
				for (int i = 0, size = pointArray.length(); i < size; i++) {
					JSONObject entry = pointArray.getJSONObject(i);
					PricePoint point = new PricePoint();
					// Each point keeps month as x and price as y, both as strings.
					point.valuex = entry.getString("month");
					point.valuey = entry.getString("price");
					trendPoints.add(point);
				}
			}
			JSONArray quoteArray = json.getJSONArray("items");
			if (quoteArray == null) {
				return true;
			}
			for (int i = 0, size = quoteArray.length(); i < size; i++) {
				// Unlike QuoteListParser, a failing item ends the whole loop: earlier quotes and
				// all trend points stay, and later items are lost.
				JSONObject entry = quoteArray.getJSONObject(i);
				Quote quote = new Quote();
				quote.dealerType = entry.getString("dealerType");
				quote.dealerId = entry.getString("dealerId");
				quote.xinyu = entry.getString("xinyu");
				quote.quoteId = entry.getString("quoteId");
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
				quotes.add(quote);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

}
