/*
 * Parses the car style list reply from two parts of the "RESULT" object. The "items" array holds
 * styles, each with nested price trend points, dealer quotes and dealers. The "recommendItems"
 * object holds its own total and items. Any exception, such as a missing required key, is logged
 * and ends parsing there; styles and recommendations already added stay in their lists.
 */
package com.sohu.auto.buyauto.protocol.quote2;

import com.sohu.auto.buyauto.entitys.ConcernCarStyle;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.entitys.PricePoint;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.entitys.RecommendCar;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 在线砍价 车款列表的响应
 * 
 */
public final class CarStyleListResponse extends JsonResponse {

	// 车款的总数
	public int total;
	// 推荐车的个数
	public int recommendTotal;
	// 推荐车
	public ArrayList<RecommendCar> recommendCars;
	/**
	 * A style is added only after its nested lists are filled, so a failure inside a style drops
	 * that whole style.
	 */
	public ArrayList<ConcernCarStyle> carStyles;

	/**
	 * Both lists exist before parsing, so callers can read them even after a failure.
	 */
	public CarStyleListResponse() {
		carStyles = new ArrayList<ConcernCarStyle>();
		recommendCars = new ArrayList<RecommendCar>();
	}

	@Override
	protected final boolean checkResult(JSONObject json) {
		try {
			JSONObject result = json.getJSONObject("RESULT");
			// total comes from the server field, not from the number of items parsed.
			total = result.getInt("total");
			JSONArray items = result.getJSONArray("items");
			if (items != null) {
				int size = items.length();
				for (int i = 0; i < size; i++) {
					JSONObject jsonStyle = items.getJSONObject(i);
					ConcernCarStyle carStyle = new ConcernCarStyle();
					carStyle.guidePrice = jsonStyle.getString("guidePrice");
					carStyle.brandName = jsonStyle.getString("brandName");
					carStyle.carTypeName = jsonStyle.getString("carTypeName");
					carStyle.carStyleName = jsonStyle.getString("carStyleName");
					carStyle.brandId = jsonStyle.getString("brandId");
					carStyle.carTypeId = jsonStyle.getString("carTypeId");
					carStyle.carStyleId = jsonStyle.getString("carStyleId");
					carStyle.year = jsonStyle.getString("year");
					carStyle.carPicUrl = jsonStyle.getString("carPicUrl");
					// Every style must have trendMap; each point stores the month as valuex and
					// the price as valuey, both as strings.
					JSONArray trendMap = jsonStyle.getJSONArray("trendMap");
					int tSize = trendMap.length();
					for (int s = 0; s < tSize; s++) {
						JSONObject jsonTrend = trendMap.getJSONObject(s);
						PricePoint pricePoint = new PricePoint();
						pricePoint.valuex = jsonTrend.getString("month");
						pricePoint.valuey = jsonTrend.getString("price");
						carStyle.pricePointList.add(pricePoint);
					}
					// Every quote key is read with getString, so one missing key in any quote ends
					// the whole parse.
					JSONArray quotes = jsonStyle.getJSONArray("quoteList");
					int qSize = quotes.length();
					for (int kk = 0; kk < qSize; kk++) {
						JSONObject jsonQuote = quotes.getJSONObject(kk);
						Quote quote = new Quote();
						quote.dealerType = jsonQuote.getString("dealerType");
						quote.dealerId = jsonQuote.getString("dealerId");
						quote.newFlag = jsonQuote.getString("newFlag");
						quote.manId = jsonQuote.getString("manId");
						quote.mapInfo = jsonQuote.getString("mapInfo");
						quote.dealerName = jsonQuote.getString("dealerName");
						quote.abateTime = jsonQuote.getString("abateTime");
						quote.priceM = jsonQuote.getString("priceM");
						quote.promotionId = jsonQuote.getString("promotionId");
						quote.promotionContent = jsonQuote.getString("promotionContent");
						quote.xiaoliang = jsonQuote.getString("xiaoliang");
						quote.xinyu = jsonQuote.getString("xinyu");
						quote.quoteId = jsonQuote.getString("quoteId");
						quote.quoteTitle = jsonQuote.getString("quoteTitle");
						quote.quotePrice = jsonQuote.getString("quotePrice");
						quote.promotionTitle = jsonQuote.getString("promotionTitle");
						quote.quoteType = jsonQuote.getString("quoteType");// 报价类型
						quote.priceN = jsonQuote.getString("priceN");
						quote.selectFlag = jsonQuote.getString("selectFlag");
						quote.salesName = jsonQuote.getString("salesName");
						quote.distillCarType = jsonQuote.getString("distillCarType");
						quote.stock = jsonQuote.getString("stock");
						carStyle.quoteList.add(quote);
					}
					    // 经销商列表
			            JSONArray dealerArray = jsonStyle.getJSONArray("dealerList");
			            // Dealer keys up to mapInfo are required, while contact_name, autoUser,
			            // dealerType and dprice use optString and become an empty string when
			            // absent.
			            for (int j = 0; j < dealerArray.length(); j++) {
			                JSONObject jo = dealerArray.getJSONObject(j);
			                Dealer dealer = new Dealer();
			                dealer.dealerId = jo.getString("id");
			                dealer.dealerName = jo.getString("zhName");
			                dealer.tel = jo.getString("tel");
			                dealer.phone = jo.getString("mobile");
			               dealer.address = jo.getString("address");
			               	// The dealer's coordinate comes from the same mapInfo key that quotes
			               	// store as mapInfo.
			               	dealer.coordinate = jo.getString("mapInfo");

			                dealer.linkman = jo.optString("contact_name");
			                dealer.autoUser = jo.optString("autoUser");
			                dealer.dealerType = jo.optString("dealerType");
			                dealer.price = jo.optString("dprice");
			                carStyle.dealerList.add(dealer);

			            }
					carStyles.add(carStyle);

				
				}
			}
			// 推荐车
			JSONObject recommendJson=result.getJSONObject("recommendItems");
			recommendTotal=recommendJson.getInt("total");
			JSONArray recommendArray = recommendJson.getJSONArray("items");
			// The length check only skips an empty array; getJSONArray itself throws when items is
			// missing.
			if (recommendArray != null && recommendArray.length() > 0) {
				for (int i = 0; i < recommendArray.length(); i++) {
					RecommendCar recommend = new RecommendCar();
					JSONObject jo=recommendArray.getJSONObject(i);
					recommend.grouponId=jo.getString("grouponId");
					recommend.brandName=jo.getString("brandName");
					recommend.carTypeName=jo.getString("carTypeName");
					recommend.carStyleName=jo.getString("carStyleName");
					recommend.dealerName=jo.getString("dealerName");
					recommend.quoteTitle=jo.getString("quoteTitle");
					recommend.guidePrice=jo.getString("guidePrice");
					recommend.dicker=jo.getString("dicker");
					recommend.stock=jo.getString("stock");//库存
					recommend.salesArea=jo.getString("salesArea");
					recommend.sysSource=jo.getString("sysSource");
					recommend.carPicUrl=jo.getString("carPicUrl");
					recommend.carStyleId=jo.getString("carStyleId");
					recommend.cityCode=jo.getString("cityCode");//城市 唯一标识
					recommend.city=jo.getString("city");//城市名称
					recommendCars.add(recommend);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

}
