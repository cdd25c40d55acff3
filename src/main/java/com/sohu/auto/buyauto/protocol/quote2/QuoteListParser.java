package com.sohu.auto.buyauto.protocol.quote2;

import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 报价列表js解析
 * 
 */
public final class QuoteListParser extends JsonResponse {

	// 总数
	public int total;

	// 报价列表
	public ArrayList<Quote> quotes = new ArrayList<Quote>();

	/**
	 * Fills total and quotes from RESULT. quoteTitle, promotionTitle, salesName and the three
	 * names arrive percent-encoded in GBK and are decoded here. Every other field is stored as
	 * sent.
	 */
	@Override
	protected boolean checkResult(JSONObject results) {

		// A missing key, a wrong type or a bad percent escape in an item skips that item and the
		// rest are still parsed. Outside the items it stops parsing, and true is still returned.
		try {
			JSONObject json = results.getJSONObject("RESULT");
			total = json.getInt("total");
			JSONArray quoteArray = json.getJSONArray("items");
			if (quoteArray == null) {
				return true;
			}
			for (int i = 0, size = quoteArray.length(); i < size; i++) {
				try {
					JSONObject entry = quoteArray.getJSONObject(i);
					Quote quote1 = new Quote();
					quote1.quoteId = entry.getString("quoteId");
					quote1.dealerId = entry.getString("dealerId");
					quote1.priceN = entry.getString("priceN");
					quote1.priceM = entry.getString("priceM");
					quote1.selectFlag = entry.getString("selectFlag");
					quote1.quotePrice = entry.getString("quotePrice");
					quote1.abateTime = entry.getString("abateTime");
					// URLDecoder also turns each '+' into a space.
					quote1.quoteTitle = URLDecoder.decode(entry.getString("quoteTitle"), "GBK");
					quote1.promotionTitle = URLDecoder.decode(entry.getString("promotionTitle"), "GBK");
					quote1.distillCarType = entry.getString("distillCarType");
					quote1.salesName = URLDecoder.decode(entry.getString("salesName"), "GBK");
					quote1.carPic = entry.getString("carPic");
					quote1.brandId = entry.getString("brandId");
					quote1.carTypeId = entry.getString("carTypeId");
					quote1.carStyleId = entry.getString("carStyleId");
					quote1.brandName = URLDecoder.decode(entry.getString("brandName"), "GBK");
					quote1.carTypeName = URLDecoder.decode(entry.getString("carTypeName"), "GBK");
					quote1.carStyleName = URLDecoder.decode(entry.getString("carStyleName"), "GBK");
					quote1.manId = entry.getString("manId");
					quotes.add(quote1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

}
