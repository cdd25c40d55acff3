/*
 * Parses the dealer inquiry list from a JSON reply. Each element of the "RESULT" array becomes an
 * Order, filled from fixed keys with getString and appended to orders. Deal fields are read only
 * for orders whose state string contains "7". The first missing key or non-object element throws
 * JSONException, which ends parsing with false; orders appended before it stay in the list.
 */
package com.sohu.auto.buyauto.protocol.order2;

import android.text.TextUtils;

import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经销商询价列表
 */
public final class OrderListResponse extends JsonResponse {
	/**
	 * Only checkResult fills this list, and it never clears it.
	 */
	public ArrayList<Order> orders = new ArrayList<Order>();

	/**
	 * Returns true only after every element was parsed; getJSONArray throws rather than returning
	 * when "RESULT" is absent or not an array.
	 */
	@Override
	protected final boolean checkResult(JSONObject json) {
		try {
			JSONArray jsonOrders = json.getJSONArray("RESULT");
			if (jsonOrders != null) {
				int size = jsonOrders.length();
				for (int i = 0; i < size; i++) {
					// 获取每个接单询价信息对象
					JSONObject jo = jsonOrders.getJSONObject(i);
					// 封装询价数据
					Order order = new Order();
					// 询价状态
					order.offerStateDesc = jo.getString("offerState");

					order.offerStateInfo = jo.getString("offerStateInfo");// 状态描述信息。

					order.distillCar = jo.getString("intent_type");// 意向类型

					order.offerStateTitle = jo.getString("offerStateTitle");// 状态头部信息。

					order.buyCarType = jo.getString("buy_car_type");// 购车时间段
					// 获取询价id
					order.rid = jo.getString("rid");
					// 获取询价状态
					order.offerState = jo.getString("offerstate");
					// 已成交的询价才带有成交信息
					if (!TextUtils.isEmpty(order.offerState)) {
						// This uses contains, not equals: a state of "7" or "17" reads the five
						// deal keys, while "3" skips them and leaves those fields unset by this
						// method.
						if (order.offerState.contains("7")) {
							order.totalPrice = jo.getString("totalPrice");// 订单成交总额
							order.dickerAgencyer = jo.getString("dicker");// 订单成交服务商
							order.sysSource = jo.getString("sysSource");// 车型来源
							order.tradeEndDate = jo.getString("tradeEndDate");
							order.abatedFlag = jo.getString("abatedFlag");// 是否有优惠
						}
					}

					order.dealercount = jo.getString("dealercount");
					order.carStyleId = jo.getString("car_style_id");
					order.offerId = jo.getString("offer_id");
					order.city = jo.getString("city");
					order.modelname = jo.getString("modelname");
					order.usrName = jo.getString("usr_name");
					order.facadeColor = jo.getString("facade_color");
					order.interiorColor = jo.getString("interior_color");
					order.pullDownCity = jo.getString("pull_down_city");
					order.mobilePhone = jo.getString("mobile_phone");
					order.usrQuoteTime = jo.getString("usr_quote_time");// 用户询价时间
					order.usrFirstPrice = jo.getString("usr_first_price");
					orders.add(order);

				}
			}
		} catch (JSONException e) {
			// Returning here keeps the orders appended before the failing element in the list.
			e.printStackTrace();
			return false;
		}

		// Reached only when parsing did not stop early.
		return true;
	}

}
