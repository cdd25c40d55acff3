/*
 * Parses a quote list reply: total from RESULT, then one Quote per entry of items, with the text
 * fields decoded from GBK percent-encoding. Both total and quotes are public results read after
 * parsing. quotes is created once with the parser and never cleared, so a second checkResult call
 * appends to the same list.
 */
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

	@Override
	protected boolean checkResult(JSONObject results) {

		// A missing key, a wrong type or a bad percent escape in an item skips that item and the
		// rest are still parsed. Outside the items it stops parsing, and true is still returned.
		try {
			JSONObject json = results.getJSONObject("RESULT");
			// total is the server's count and need not match quotes.size(), since items that fail
			// are dropped.
			total = json.getInt("total");
			JSONArray quoteArray = json.getJSONArray("items");
			if (quoteArray == null) {
				return true;
			}
			for (int i = 0, size = quoteArray.length(); i < size; i++) {
				try {
					JSONObject entry = quoteArray.getJSONObject(i);
					Quote quote = new Quote();
					quote.quoteId = entry.getString("quoteId");
					quote.dealerId = entry.getString("dealerId");
					quote.priceN = entry.getString("priceN");
					quote.priceM = entry.getString("priceM");
					quote.selectFlag = entry.getString("selectFlag");
					quote.quotePrice = entry.getString("quotePrice");
					quote.abateTime = entry.getString("abateTime");
					// quoteTitle, promotionTitle, salesName and the three names are
					// percent-decoded as GBK; the other fields are copied as sent.
					quote.quoteTitle = URLDecoder.decode(entry.getString("quoteTitle"), "GBK");
					quote.promotionTitle = URLDecoder.decode(entry.getString("promotionTitle"), "GBK");
					quote.distillCarType = entry.getString("distillCarType");
					quote.salesName = URLDecoder.decode(entry.getString("salesName"), "GBK");
					quote.carPic = entry.getString("carPic");
					quote.brandId = entry.getString("brandId");
					quote.carTypeId = entry.getString("carTypeId");
					quote.carStyleId = entry.getString("carStyleId");
					quote.brandName = URLDecoder.decode(entry.getString("brandName"), "GBK");
					quote.carTypeName = URLDecoder.decode(entry.getString("carTypeName"), "GBK");
					quote.carStyleName = URLDecoder.decode(entry.getString("carStyleName"), "GBK");
					quote.manId = entry.getString("manId");
					// The quote is added only after every field is read, so a partly filled Quote
					// never reaches the list; e.g. three items with the second missing carPic
					// yield two quotes.
					quotes.add(quote);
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
