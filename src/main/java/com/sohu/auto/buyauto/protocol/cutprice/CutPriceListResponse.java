/*
 * Parses the "RESULT" array into CutPriceObject entries. Each entry holds its CutPriceMessage
 * items, and a quote message also holds a CutPriceOrder. Display text is URL-decoded as GBK, while
 * ids, times and prices are copied as they are. Each entry's message field gets a summary taken
 * from its last item.
 */
package com.sohu.auto.buyauto.protocol.cutprice;

import com.sohu.auto.buyauto.entitys.CutPriceMessage;
import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.entitys.CutPriceOrder;
import com.sohu.auto.framework.protocol.JsonResponse;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title: CutPriceListResponse
 * @Description: 最新订单列表／询底价列表
 */
public final class CutPriceListResponse extends JsonResponse {
	/**
	 * Appended to by checkResult and never cleared here.
	 */
	public List<CutPriceObject> cutPrices = new ArrayList<CutPriceObject>();

	@Override
	protected boolean checkResult(JSONObject json) {
		try {
			JSONArray jsonarr = json.getJSONArray("RESULT");
			int len = jsonarr.length();
			for (int i = 0; i < len; i++) {
				JSONObject cutPriceJson = jsonarr.getJSONObject(i);
				CutPriceObject cutPrice = new CutPriceObject();
				cutPrice.sellerName = URLDecoder.decode(
						cutPriceJson.getString("sellerName"), "GBK");
				cutPrice.dealerName = URLDecoder.decode(
						cutPriceJson.getString("dealerName"), "GBK");
				cutPrice.dealerType = cutPriceJson.getString("dealerType");
				cutPrice.pid = cutPriceJson.getString("pid");
				cutPrice.manId = cutPriceJson.getString("manId");
				cutPrice.userId = cutPriceJson.getString("userId");
				// Empty ids become "0". Every message item below copies these replaced values, so
				// this must run before the item loop.
				if(cutPrice.pid.equals("")){
					cutPrice.pid = "0";
				}
				
				if(cutPrice.manId.equals("")){
					cutPrice.manId = "0";
				}
				
				if(cutPrice.userId.equals("")){
					cutPrice.userId = "0";
				}
				cutPrice.brandName = URLDecoder.decode(cutPriceJson.getString("brandName"),
						"GBK");
				cutPrice.carTypeName = URLDecoder.decode(
						cutPriceJson.getString("carTypeName"), "GBK");
				cutPrice.carStyleName = URLDecoder.decode(
						cutPriceJson.getString("carStyleName"), "GBK");

				// getInt needs a numeric messCount. If it is missing or not a number, the rest of
				// the list is not parsed.
				cutPrice.messCount = cutPriceJson.getInt("messCount");
				cutPrice.messTime = cutPriceJson.getString("messTime");
				cutPrice.cutPriceTime = cutPriceJson.getString("cutPriceTime");
				cutPrice.userPhone = cutPriceJson.getString("userPhone");
				cutPrice.carStyleId = cutPriceJson.getString("carStyleId");
				// Unlike the item-level messType, this one defaults to 0 when absent. A missing
				// sellerPic gives an empty icon.
				cutPrice.messType = cutPriceJson.optInt("messType", 0);// 消息类型
				cutPrice.icon = cutPriceJson.optString("sellerPic", "");
				// Stays empty if there are no items or if the last item's messType is not 0, 1 or
				// 2.
				String message = "";
				JSONArray messageArray = cutPriceJson.getJSONArray("items");
				// A missing "items" key has already thrown by this point. An empty array gives an
				// empty items list and an empty message.
				if (messageArray != null) {
					cutPrice.items = new ArrayList<CutPriceMessage>();
					int messageCount = messageArray.length();
					for (int j = 0; j < messageCount; j++) {
						JSONObject messageObject = messageArray.getJSONObject(j);
						CutPriceMessage msg = new CutPriceMessage();
						msg.curId = messageObject.getString("curId");
						msg.pid = cutPrice.pid;
						msg.manId = cutPrice.manId;
						msg.userId = cutPrice.userId;
						msg.content = URLDecoder.decode(
								messageObject.getString("content"), "GBK");
						msg.soundUrl = messageObject.getString("soundUrl");
						msg.marking = messageObject.getInt("marking");
						msg.cutPriceTime = messageObject.getString("cutPriceTime");
						msg.sellerName = URLDecoder.decode(
								messageObject.getString("sellerName"), "GBK");
						msg.dealerName = URLDecoder.decode(
								messageObject.getString("dealerName"), "GBK");
						msg.dealerType = messageObject.getString("dealerType");
						msg.messType = messageObject.getInt("messType");
						msg.duration = messageObject.getInt("duration");
						// Only the last item sets the summary. For example, items with messType 0,
						// 0, 1 give "[语音信息]", and a last item of type 0 gives its decoded content.
						if (j == (messageCount - 1)) { // the last item gives the
												// summary message
							if (msg.messType == 0) { // 文本
								message = msg.content;
							} else if (msg.messType == 1) { // 语音
								message = "[语音信息]";
							} else if (msg.messType == 2) { // 报价单
								message = "[最新报价]";
							}
						}
						
						if (msg.messType == 2) {
							// A quote message without a "priceOrder" object leaves priceOrder
							// unset. With one, title, the three names, other and promotionContent
							// are GBK-decoded, and the remaining fields are copied as they are.
							JSONObject quoteOrderObj = messageObject.optJSONObject("priceOrder");
							if (quoteOrderObj != null) {
								msg.priceOrder = new CutPriceOrder();
								// The order shares the curId of the message that carries it.
								msg.priceOrder.curId = msg.curId;
								msg.priceOrder.title = URLDecoder.decode(quoteOrderObj.getString("title"), "GBK");
								msg.priceOrder.quoteId = quoteOrderObj.getString("quoteId");
								msg.priceOrder.quotePrice = quoteOrderObj.getString("quotePrice");
								msg.priceOrder.brandName = URLDecoder.decode(quoteOrderObj.getString("brandName"), "GBK");
								msg.priceOrder.carTypeName = URLDecoder.decode(quoteOrderObj.getString("carTypeName"), "GBK");
								msg.priceOrder.carStyleName = URLDecoder.decode(quoteOrderObj.getString("carStyleName"), "GBK");
								msg.priceOrder.brandId = quoteOrderObj.getString("brandId");
								msg.priceOrder.carTypeId = quoteOrderObj.getString("carTypeId");
								msg.priceOrder.carStyleId = quoteOrderObj.getString("carStyleId");
								msg.priceOrder.acquisitionTax = quoteOrderObj.getString("acquisitionTax");
								msg.priceOrder.cartellinoExp = quoteOrderObj.getString("cartellinoExp");
								msg.priceOrder.decorateExp = quoteOrderObj.getString("decorateExp");
								msg.priceOrder.lifeInsuranceExp = quoteOrderObj.getString("lifeInsuranceExp");
								msg.priceOrder.otherExp = quoteOrderObj.getString("otherExp");
								msg.priceOrder.otherInfo = quoteOrderObj.getString("otherInfo");
								msg.priceOrder.pacificInsuranceExp = quoteOrderObj.getString("pacificInsuranceExp");
								msg.priceOrder.pingAnExp = quoteOrderObj.getString("pingAnExp");
								msg.priceOrder.tax = quoteOrderObj.getString("tax");
								msg.priceOrder.priceInvoice = quoteOrderObj.getString("priceInvoice");
								msg.priceOrder.compulsoryInsurance = quoteOrderObj.getString("compulsoryInsurance");
								msg.priceOrder.maintainHour = quoteOrderObj.getString("maintainHour");
								msg.priceOrder.maintainTime = quoteOrderObj.getString("maintainTime");
								msg.priceOrder.benzineCard = quoteOrderObj.getString("benzineCard");
								msg.priceOrder.other = URLDecoder.decode(quoteOrderObj.getString("other"), "GBK");
								msg.priceOrder.abateTime = quoteOrderObj.getString("abateTime");
								msg.priceOrder.priceM = quoteOrderObj.getString("priceM");
								msg.priceOrder.priceN = quoteOrderObj.getString("priceN");
								msg.priceOrder.isCredit = quoteOrderObj.getString("isCredit");
								msg.priceOrder.isPermutation = quoteOrderObj.getString("isPermutation");
								msg.priceOrder.isOfferService = quoteOrderObj.getString("isOfferService");
								msg.priceOrder.isNeedAccept = quoteOrderObj.getString("isNeedAccept");
								msg.priceOrder.promotionContent = URLDecoder.decode(quoteOrderObj.getString("promotionContent"), "GBK");
								msg.priceOrder.distillCarType = quoteOrderObj.getString("distillCarType");
							}
						}
						cutPrice.items.add(msg);
					}
				}

				cutPrice.message = message;
				// An entry is added only after all its items parse. A failure inside one entry
				// therefore drops that entry and every later one, and checkResult still returns
				// true.
				cutPrices.add(cutPrice);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
