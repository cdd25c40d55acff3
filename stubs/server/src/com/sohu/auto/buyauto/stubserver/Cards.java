package com.sohu.auto.buyauto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's API servers (see StubServer).
 * Routes of the car cards (提车卡) on www.carshop.example/api/service/ (protocol/order Card*):
 * a card the user takes on a dealer's quote (stubs/server/data/quotes.json) is kept; it holds the
 * dealer's price for the style (dealers table) and is valid until the quote's abateTime. The list
 * gives the user's valid cards and the overdue ones apart; the detail gives one card; the quote
 * order (QuoteOrderRequest) shows the quote a card is taken on and the user's card on it.
 */
final class Cards {
    private final Deals deals;
    private final List<Map<String, String>> cards = new ArrayList<Map<String, String>>();

    Cards(StubData data) {
        this.deals = new Deals(data);
    }

    /** card_submit (POST form): takes a card on the quote; the user's card on it when already taken. */
    synchronized JsonElement submit(Call call) {
        JsonObject quote = deals.data().find("quotes", call.require("quoteId"));
        String usrId = call.require("usrId");
        call.require("mobilePhone");
        if (!quote.get("quoteType").getAsString().equals(call.require("quoteType"))) {
            throw new StubError(Orders.REFUSED, "报价类型不符");
        }
        if (Deals.daysLeft(quote.get("abateTime").getAsString()) < 0) {
            throw new StubError(Orders.REFUSED, "报价已过期");
        }
        for (Map<String, String> c : cards) {
            if (c.get("quoteId").equals(quote.get("id").getAsString()) && c.get("usrId").equals(usrId)) {
                return card(c);
            }
        }
        Map<String, String> c = new LinkedHashMap<String, String>();
        c.put("orderId", String.valueOf(70001 + cards.size()));
        c.put("code", String.format("%08d", 35170001 + cards.size() * 7919));
        for (String name : new String[] { "quoteId", "quoteType", "usrId", "mobilePhone", "cityCode", "city",
                "pullDownCity", "pullDownCityCode", "colorName", "colorCode" }) {
            c.put(name, call.param(name) == null ? "" : call.param(name));
        }
        cards.add(c);
        return card(c);
    }

    /**
     * quote_order?quoteType=&quoteId=[&manId=][&carStyleId=][&usrId=]: the quote the card is taken
     * on, with its dealer price and fees; offerId is the user's card on it, "0" when none.
     */
    synchronized JsonElement quoteOrder(Call call) {
        JsonObject quote = deals.data().find("quotes", call.require("quoteId"));
        call.require("quoteType");
        String usrId = call.param("usrId");
        JsonObject dealer = deals.data().find("dealers", quote.get("dealerId").getAsString());
        JsonObject style = deals.style(quote.get("styleId").getAsString());
        JsonObject model = deals.model(style);
        JsonObject brand = deals.brand(style);
        JsonObject city = deals.data().city(dealer.get("cityId").getAsString());
        String price = Deals.price(dealer, style.get("id").getAsString());
        price = price == null ? style.get("guidePrice").getAsString() : price;
        JsonObject fees = Deals.fees(price, style.get("engineSize").getAsString());
        String offerId = "0";
        for (Map<String, String> c : cards) {
            if (c.get("quoteId").equals(quote.get("id").getAsString()) && c.get("usrId").equals(usrId)) {
                offerId = c.get("orderId");
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("quoteId", quote.get("id").getAsString());
        r.addProperty("manId", quote.get("manId").getAsString());
        r.addProperty("salesName", quote.get("salesName").getAsString());
        r.addProperty("salesPhone", quote.get("salesPhone").getAsString());
        r.addProperty("dealerType", Deals.str(dealer, "dealerType"));
        r.addProperty("zhName", dealer.get("name").getAsString());
        r.addProperty("abateTime", quote.get("abateTime").getAsString());
        r.addProperty("brandName", brand.get("name").getAsString());
        r.addProperty("carTypeName", model.get("name").getAsString());
        r.addProperty("carStyleName", style.get("name").getAsString());
        r.addProperty("brandId", brand.get("id").getAsString());
        r.addProperty("carTypeId", model.get("id").getAsString());
        r.addProperty("carStyleId", style.get("id").getAsString());
        for (String k : new String[] { "quoteTitle", "promotionTitle", "promotionContent" }) {
            r.addProperty(k, Deals.str(quote, k));
        }
        r.addProperty("otherPresentInfo", Deals.str(quote, "other"));
        r.addProperty("sellerPic", "");
        r.addProperty("offerId", offerId);
        r.addProperty("allColor", "");
        r.addProperty("allColorFlag", "1");
        r.addProperty("cityCode", city.get("code").getAsString());
        r.addProperty("city", city.get("name").getAsString());
        r.addProperty("priceRef", style.get("guidePrice").getAsString());
        JsonObject content = new JsonObject();
        content.addProperty("colorName", "");
        content.addProperty("colorCode", "");
        content.addProperty("dicker", price);
        content.addProperty("priceInvoice", price);
        content.addProperty("abateTime", quote.get("abateTime").getAsString());
        content.addProperty("totalPrice", Deals.total(price, fees));
        content.addProperty("replacementPrice", "0");
        for (String k : new String[] { "acquisitionTax", "tax", "compulsoryInsurance", "cartellinoExp",
                "lifeInsuranceExp", "pingAnExp", "pacificInsuranceExp", "otherExp", "decorateExp" }) {
            content.add(k, fees.get(k));
        }
        for (String k : new String[] { "other", "isNeedAccept", "stock", "benzineCard", "maintainHour",
                "maintainTime", "distillCarType" }) {
            content.addProperty(k, Deals.str(quote, k));
        }
        JsonArray list = new JsonArray();
        list.add(content);
        r.add("content", list);
        return r;
    }

    private Map<String, String> find(String orderId) {
        for (Map<String, String> c : cards) {
            if (c.get("orderId").equals(orderId)) {
                return c;
            }
        }
        throw new StubError(StubError.NOT_FOUND, "提车卡" + orderId + "不存在");
    }

    /** card_list?usrId=: the user's cards, valid ones and overdue ones. */
    synchronized JsonElement list(Call call) {
        String usrId = call.require("usrId");
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        for (Map<String, String> c : cards) {
            if (c.get("usrId").equals(usrId)) {
                JsonObject full = card(c);
                JsonObject row = new JsonObject();
                for (String k : new String[] { "orderId", "brandName", "carTypeName", "carStyleName", "price",
                        "quoteType", "remainDays" }) {
                    row.add(k, full.get(k));
                }
                (Integer.parseInt(full.get("remainDays").getAsString()) > 0 ? valid : invalid).add(row);
            }
        }
        JsonObject r = new JsonObject();
        r.add("validVoucher", valid);
        r.add("invalidVoucher", invalid);
        return r;
    }

    /** card_detail?orderId=&quoteType=: one card. */
    synchronized JsonElement detail(Call call) {
        Map<String, String> c = find(call.require("orderId"));
        if (!c.get("quoteType").equals(call.require("quoteType"))) {
            throw new StubError(StubError.NOT_FOUND, "提车卡" + c.get("orderId") + "不存在");
        }
        return card(c);
    }

    /** The card with its quote's dealer, salesperson and price, the fees and the days left. */
    private JsonObject card(Map<String, String> c) {
        JsonObject quote = deals.data().find("quotes", c.get("quoteId"));
        JsonObject dealer = deals.data().find("dealers", quote.get("dealerId").getAsString());
        JsonObject style = deals.style(quote.get("styleId").getAsString());
        JsonObject model = deals.model(style);
        JsonObject brand = deals.brand(style);
        String price = Deals.price(dealer, style.get("id").getAsString());
        String guide = style.get("guidePrice").getAsString();
        price = price == null ? guide : price;
        JsonObject fees = Deals.fees(price, style.get("engineSize").getAsString());
        JsonObject r = new JsonObject();
        r.addProperty("code", c.get("code"));
        r.addProperty("orderId", c.get("orderId"));
        r.addProperty("quoteType", c.get("quoteType"));
        r.addProperty("dealerId", dealer.get("id").getAsString());
        r.addProperty("carStyleId", style.get("id").getAsString());
        r.addProperty("brandName", brand.get("name").getAsString());
        r.addProperty("carTypeName", model.get("name").getAsString());
        r.addProperty("carStyleName", style.get("name").getAsString());
        r.addProperty("price", price);
        r.addProperty("dealerName", dealer.get("name").getAsString());
        r.addProperty("salerName", quote.get("salesName").getAsString());
        r.addProperty("salerPhone", quote.get("salesPhone").getAsString());
        r.addProperty("remainDays", String.valueOf(Math.max(0, Deals.daysLeft(quote.get("abateTime").getAsString()))));
        r.addProperty("abateTime", quote.get("abateTime").getAsString());
        r.addProperty("priceRef", guide);
        r.addProperty("manId", quote.get("manId").getAsString());
        r.addProperty("quoteId", quote.get("id").getAsString());
        r.addProperty("brandId", brand.get("id").getAsString());
        r.addProperty("carTypeId", model.get("id").getAsString());
        r.addProperty("dicker", price);
        for (String k : new String[] { "acquisitionTax", "tax", "compulsoryInsurance", "cartellinoExp" }) {
            r.add(k, fees.get(k));
        }
        r.addProperty("carPicUrl", model.get("img").getAsString());
        r.addProperty("totalPrice", Deals.total(price, fees));
        r.addProperty("buyCarCity", c.get("city"));
        r.addProperty("pullDownCity", c.get("pullDownCity"));
        r.addProperty("usrPhone", c.get("mobilePhone"));
        BigDecimal low = new BigDecimal(price);
        for (JsonObject other : deals.data().where("dealers", "cityId", dealer.get("cityId").getAsString())) {
            String p = Deals.price(other, style.get("id").getAsString());
            low = p != null && new BigDecimal(p).compareTo(low) < 0 ? new BigDecimal(p) : low;
        }
        r.addProperty("dropPrice", low.toPlainString());
        r.addProperty("flag", new BigDecimal(price).compareTo(new BigDecimal(guide)) > 0 ? "1" : "0");
        return r;
    }
}
