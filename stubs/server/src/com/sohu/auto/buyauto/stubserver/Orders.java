package com.sohu.auto.buyauto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's API servers (see StubServer).
 * Routes of the bid orders on www.carshop.example/api/service/ (protocol/order2, complaint, q):
 * an order the app submits (OrderSubmitRequest) is kept with the dealers' counter-offers it gets
 * at once from the dealers table: every dealer of the order's city that sells the brand makes
 * one, at its price for the style, else at the user's bid (state 1, waiting for the user to
 * choose); when no dealer of the city sells the brand the order waits for feedback (state 0)
 * and closes (state 3, listed with the waiting ones) when nobody has answered it for a minute.
 * Choosing an offer (VoucherApplyRequest) turns the order into a voucher (state 7, listed by the
 * ddp list) valid 30 days. Also the market price band of a style in a city (BidPriceRequest), the
 * voucher counts, complaints on a voucher and call records.
 */
public final class Orders {
    /** An order or voucher asked for does not belong to the user, or is in the wrong state. */
    static final int REFUSED = 1003;

    private static final class Order {
        final Map<String, String> f = new LinkedHashMap<String, String>();
        final List<JsonObject> offers = new ArrayList<JsonObject>();
        JsonObject chosen;
        String state;
        final long submitted = System.currentTimeMillis();
    }

    private final Deals deals;
    private final Bargains bargains;
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private final List<Map<String, String>> complaints = new ArrayList<Map<String, String>>();
    private final List<Map<String, String>> calls = new ArrayList<Map<String, String>>();
    private int nextId = 30001;
    private long closeAfter = 60000;

    Orders(StubData data, Bargains bargains) {
        this.deals = new Deals(data);
        this.bargains = bargains;
    }

    /** How long (ms) an order no dealer answers waits before it closes (a minute unless a test sets another). */
    public synchronized void setCloseAfter(long millis) {
        closeAfter = millis;
    }

    /** Closes the waiting orders (state 0) that have waited closeAfter. */
    private void closeUnanswered() {
        for (Order o : orders.values()) {
            if (o.state.equals("0") && System.currentTimeMillis() - o.submitted >= closeAfter) {
                o.state = "3";
            }
        }
    }

    /** order_submit (POST form): keeps the order, makes the offers, answers its offerId. */
    synchronized JsonElement submit(Call call) {
        String styleId = call.require("carStyleId");
        String usrId = call.require("usrId");
        call.require("usrName");
        call.require("mobilePhone");
        JsonObject style = deals.style(styleId);
        JsonObject city = deals.data().city(call.require("cityCode"));
        String brandId = deals.brand(style).get("id").getAsString();
        Order o = new Order();
        String offerId = String.valueOf(nextId++);
        for (String name : new String[] { "usrId", "usrName", "mobilePhone", "usrFirstPrice", "intentType",
                "buyCarType", "facadeColor", "interiorColor", "city", "cityCode", "pullDownCity", "brandName",
                "carTypeName", "carStyleName", "source" }) {
            o.f.put(name, call.param(name) == null ? "" : call.param(name));
        }
        o.f.put("offerId", offerId);
        o.f.put("carStyleId", styleId);
        o.f.put("quoteTime", Deals.now());
        for (JsonObject dealer : deals.data().where("dealers", "cityId", city.get("id").getAsString())) {
            if (!dealer.getAsJsonArray("brandIds").toString().contains("\"" + brandId + "\"")) {
                continue;
            }
            String price = Deals.price(dealer, styleId);
            o.offers.add(offer(offerId + "-" + (o.offers.size() + 1), dealer, style,
                    price != null ? price : o.f.get("usrFirstPrice")));
        }
        o.state = !o.offers.isEmpty() ? "1" : "0";
        orders.put(offerId, o);
        JsonObject r = new JsonObject();
        r.addProperty("offerId", offerId);
        r.addProperty("voucher", "");
        r.addProperty("mess", o.state.equals("1") ? o.offers.size() + "家经销商已反馈报价" : "已通知经销商，请等待反馈");
        return r;
    }

    /** A dealer's counter-offer: the price it offers, the fees on it, its salesperson and gifts. */
    private JsonObject offer(String rid, JsonObject dealer, JsonObject style, String price) {
        String dealerId = dealer.get("id").getAsString();
        JsonObject quote = deals.quote(dealerId, style.get("id").getAsString());
        JsonObject fees = Deals.fees(price, style.get("engineSize").getAsString());
        JsonObject v = new JsonObject();
        v.addProperty("rid", rid);
        v.addProperty("dealerId", dealerId);
        v.addProperty("dealerType", Deals.str(dealer, "dealerType"));
        v.addProperty("manId", Deals.str(quote, "manId"));
        v.addProperty("sellerPhone", Deals.str(quote, "salesPhone"));
        v.addProperty("quoteTime", Deals.now());
        v.addProperty("dicker", price);
        v.addProperty("priceInvoice", price);
        for (Map.Entry<String, JsonElement> e : fees.entrySet()) {
            v.add(e.getKey(), e.getValue());
        }
        JsonArray others = new JsonArray();
        if (quote != null && quote.get("styleId").getAsString().equals(style.get("id").getAsString())) {
            others.add(Deals.str(quote, "promotionContent"));
        }
        v.add("others", others);
        LocalDate today = LocalDate.now();
        v.addProperty("tradeStartDate", today.format(Deals.DAY));
        v.addProperty("tradeEndDate", today.plusDays(30).format(Deals.DAY));
        v.addProperty("tradeStartDateStr", today.format(Deals.DAY));
        v.addProperty("tradeEndDateStr", today.plusDays(30).format(Deals.DAY));
        v.addProperty("abateTime", today.plusDays(7).format(Deals.DAY));
        v.addProperty("distillCarDate", today.plusDays(3).format(Deals.DAY));
        v.addProperty("distillCarEndDate", today.plusDays(30).format(Deals.DAY));
        v.addProperty("distillCarType", Deals.str(quote, "distillCarType"));
        v.addProperty("isNeedAccept", "0");
        v.addProperty("isOfferService", "1");
        v.addProperty("offerStateInfo", "经销商已报价");
        return v;
    }

    /**
     * order_list?uid=[&state=0,1]: the user's orders, of those states when state is sent (a closed
     * order with the waiting ones it came from) (whole body).
     */
    synchronized JsonElement list(Call call) {
        closeUnanswered();
        String uid = call.require("uid");
        String states = call.param("state");
        List<String> wanted = states == null ? null : Arrays.asList(states.split(","));
        JsonArray result = new JsonArray();
        for (Order o : orders.values()) {
            if (o.f.get("usrId").equals(uid) && (wanted == null || wanted.contains(o.state)
                    || o.state.equals("3") && wanted.contains("0"))) {
                result.add(row(o));
            }
        }
        return Deals.page(result, result.size() == 0);
    }

    /** ddp_order_list?uid=&ddpIdFlag=1: the user's vouchers (state 7) (whole body). */
    synchronized JsonElement vouchers(Call call) {
        String uid = call.require("uid");
        JsonArray result = new JsonArray();
        for (Order o : orders.values()) {
            if (o.f.get("usrId").equals(uid) && o.state.equals("7")) {
                result.add(row(o));
            }
        }
        return Deals.page(result, result.size() == 0);
    }

    private static JsonObject row(Order o) {
        String[][] states = { { "0", "等待经销商反馈", "经销商正在报价" }, { "1", "等待选择经销商", "经销商已反馈报价" },
                { "3", "已关闭", "没有经销商报价" }, { "7", "优惠凭证", "已选择经销商" } };
        JsonObject r = new JsonObject();
        for (String[] s : states) {
            if (s[0].equals(o.state)) {
                r.addProperty("offerState", s[1]);
                r.addProperty("offerStateTitle", s[1]);
                r.addProperty("offerStateInfo", s[2]);
            }
        }
        r.addProperty("offerstate", o.state);
        r.addProperty("intent_type", o.f.get("intentType"));
        r.addProperty("buy_car_type", o.f.get("buyCarType"));
        r.addProperty("rid", o.chosen == null ? "" : o.chosen.get("rid").getAsString());
        if (o.state.equals("7")) {
            r.addProperty("totalPrice", Deals.total(o.chosen.get("dicker").getAsString(), o.chosen));
            r.addProperty("dicker", o.chosen.get("dicker").getAsString());
            r.addProperty("sysSource", o.f.get("source"));
            r.addProperty("tradeEndDate", o.chosen.get("tradeEndDate").getAsString());
            r.addProperty("abatedFlag", Deals.daysLeft(o.chosen.get("tradeEndDate").getAsString()) < 0 ? "1" : "0");
        }
        r.addProperty("dealercount", String.valueOf(o.offers.size()));
        r.addProperty("car_style_id", o.f.get("carStyleId"));
        r.addProperty("offer_id", o.f.get("offerId"));
        r.addProperty("city", o.f.get("city"));
        r.addProperty("modelname", o.f.get("brandName") + o.f.get("carTypeName") + " " + o.f.get("carStyleName"));
        r.addProperty("usr_name", o.f.get("usrName"));
        r.addProperty("facade_color", o.f.get("facadeColor"));
        r.addProperty("interior_color", o.f.get("interiorColor"));
        r.addProperty("pull_down_city", o.f.get("pullDownCity"));
        r.addProperty("mobile_phone", o.f.get("mobilePhone"));
        r.addProperty("usr_quote_time", o.f.get("quoteTime"));
        r.addProperty("usr_first_price", o.f.get("usrFirstPrice"));
        return r;
    }

    private Order order(String offerId) {
        closeUnanswered();
        Order o = orders.get(offerId);
        if (o == null) {
            throw new StubError(StubError.NOT_FOUND, "订单" + offerId + "不存在");
        }
        return o;
    }

    /** order_op?orderId=&orderOpState=1: deletes the order or voucher. */
    synchronized JsonElement op(Call call) {
        Order o = order(call.require("orderId"));
        if (!"1".equals(call.require("orderOpState"))) {
            throw new StubError(REFUSED, "不支持的操作");
        }
        orders.remove(o.f.get("offerId"));
        JsonObject r = new JsonObject();
        r.addProperty("orderId", o.f.get("offerId"));
        return r;
    }

    /** offer_dealers?offerId=: the dealers' counter-offers on the order. */
    synchronized JsonElement offers(Call call) {
        Order o = order(call.require("offerId"));
        JsonArray list = new JsonArray();
        for (JsonObject v : o.offers) {
            list.add(v);
        }
        JsonObject r = new JsonObject();
        r.add("dealersVO", list);
        return r;
    }

    /**
     * voucher_apply?usrId=&offerId=&mobilePhone=[&rId=][&manId=]: choosing an offer makes the
     * voucher; an offerId that is a quote's id (the cut-price conversation sends it) gives the
     * user a voucher on that quote's dealer price, the same one on a repeat.
     */
    synchronized JsonElement apply(Call call) {
        String offerId = call.require("offerId");
        if (!orders.containsKey(offerId) && !deals.data().where("quotes", "id", offerId).isEmpty()) {
            return quoteVoucher(deals.data().find("quotes", offerId), call.require("usrId"), call.param("mobilePhone"));
        }
        Order o = order(offerId);
        if (!o.f.get("usrId").equals(call.require("usrId"))) {
            throw new StubError(REFUSED, "订单不属于该用户");
        }
        if (!o.state.equals("1")) {
            throw new StubError(REFUSED, o.state.equals("7") ? "已领取优惠凭证" : "订单没有可选择的经销商");
        }
        String rid = call.param("rId");
        JsonObject chosen = null;
        for (JsonObject v : o.offers) {
            if (rid == null || v.get("rid").getAsString().equals(rid)) {
                chosen = chosen == null ? v : chosen;
            }
        }
        if (chosen == null) {
            throw new StubError(StubError.NOT_FOUND, "经销商报价" + rid + "不存在");
        }
        o.chosen = chosen;
        o.state = "7";
        JsonObject r = new JsonObject();
        r.addProperty("voucher", voucher(o));
        return r;
    }

    private JsonElement quoteVoucher(JsonObject quote, String usrId, String mobilePhone) {
        Order o = null;
        for (Order each : orders.values()) {
            o = quote.get("id").getAsString().equals(each.f.get("quoteId")) && each.f.get("usrId").equals(usrId) ? each : o;
        }
        if (o == null) {
            JsonObject dealer = deals.data().find("dealers", quote.get("dealerId").getAsString());
            JsonObject style = deals.style(quote.get("styleId").getAsString());
            String price = Deals.price(dealer, style.get("id").getAsString());
            JsonObject city = deals.data().city(dealer.get("cityId").getAsString());
            o = new Order();
            for (String name : new String[] { "usrName", "usrFirstPrice", "intentType", "buyCarType", "facadeColor",
                    "interiorColor", "pullDownCity" }) {
                o.f.put(name, "");
            }
            o.f.put("usrId", usrId);
            o.f.put("mobilePhone", mobilePhone == null ? "" : mobilePhone);
            o.f.put("city", city.get("name").getAsString());
            o.f.put("cityCode", city.get("code").getAsString());
            o.f.put("brandName", deals.brand(style).get("name").getAsString());
            o.f.put("carTypeName", deals.model(style).get("name").getAsString());
            o.f.put("carStyleName", style.get("name").getAsString());
            o.f.put("source", "1005");
            o.f.put("quoteId", quote.get("id").getAsString());
            String offerId = String.valueOf(nextId++);
            o.f.put("offerId", offerId);
            o.f.put("carStyleId", style.get("id").getAsString());
            o.f.put("quoteTime", Deals.now());
            o.chosen = offer(offerId + "-1", dealer, style, price == null ? style.get("guidePrice").getAsString() : price);
            o.offers.add(o.chosen);
            o.state = "7";
            orders.put(offerId, o);
        }
        JsonObject r = new JsonObject();
        r.addProperty("voucher", voucher(o));
        return r;
    }

    private static String voucher(Order o) {
        return "V" + o.f.get("offerId") + o.chosen.get("dealerId").getAsString();
    }

    /** offer_dealer_detail?offerId=: the voucher's dealer and terms. */
    synchronized JsonElement detail(Call call) {
        Order o = order(call.require("offerId"));
        if (o.chosen == null) {
            throw new StubError(REFUSED, "订单尚未选择经销商");
        }
        JsonObject v = o.chosen;
        StubData data = deals.data();
        JsonObject dealer = data.find("dealers", v.get("dealerId").getAsString());
        JsonObject city = data.city(dealer.get("cityId").getAsString());
        JsonObject quote = deals.quote(dealer.get("id").getAsString(), o.f.get("carStyleId"));
        JsonObject d = new JsonObject();
        d.addProperty("dealerId", dealer.get("id").getAsString());
        d.addProperty("dealerName", Deals.gbk(dealer.get("name").getAsString()));
        d.addProperty("address", Deals.gbk(dealer.get("address").getAsString()));
        d.addProperty("tel", dealer.get("phone").getAsString());
        d.addProperty("phone", Deals.str(quote, "salesPhone"));
        d.addProperty("sellerName", Deals.gbk(Deals.str(quote, "salesName")));
        d.addProperty("linkman", Deals.str(dealer, "contact"));
        d.addProperty("cityCode", city.get("code").getAsString());
        d.addProperty("cityName", city.get("name").getAsString());
        for (JsonObject province : data.where("provinces", "cityIds", city.get("id").getAsString())) {
            d.addProperty("provinceCode", province.get("id").getAsString());
            d.addProperty("provinceName", province.get("name").getAsString());
        }
        d.addProperty("coordinate", Deals.str(dealer, "mapInfo"));
        d.addProperty("dealerType", Deals.str(dealer, "dealerType"));
        JsonObject r = new JsonObject();
        r.add("dealer", d);
        JsonObject style = deals.style(o.f.get("carStyleId"));
        r.addProperty("brandName", deals.brand(style).get("name").getAsString());
        r.addProperty("carTypeName", deals.model(style).get("name").getAsString());
        r.addProperty("carStyleName", style.get("name").getAsString());
        r.addProperty("buyCarVoucher", voucher(o));
        r.addProperty("buyPrice", v.get("dicker").getAsString());
        r.addProperty("orderState", o.state);
        r.addProperty("sysSource", o.f.get("source"));
        r.addProperty("usrName", Deals.gbk(o.f.get("usrName")));
        r.addProperty("mobilePhone", o.f.get("mobilePhone"));
        r.addProperty("facadeColor", o.f.get("facadeColor"));
        r.addProperty("interiorColor", o.f.get("interiorColor"));
        r.addProperty("pullDownCity", o.f.get("pullDownCity"));
        r.addProperty("cityCode", o.f.get("cityCode"));
        r.addProperty("quoteTimeStr", o.f.get("quoteTime"));
        r.addProperty("distillCarStr", style.get("year").getAsString() + "款现车");
        r.addProperty("payForTimeStr", v.get("abateTime").getAsString());
        r.addProperty("earnestMoneyStr", "无需订金");
        r.addProperty("promotionTitle", Deals.gbk(Deals.str(quote, "promotionTitle")));
        r.addProperty("otherPresentInfo", Deals.gbk(Deals.str(quote, "other")));
        for (String k : new String[] { "tradeStartDate", "tradeEndDate", "abateTime", "distillCarDate",
                "distillCarEndDate", "distillCarType" }) {
            r.add(k, v.get(k));
        }
        JsonArray others = new JsonArray();
        for (JsonElement e : v.getAsJsonArray("others")) {
            others.add(Deals.gbk(e.getAsString()));
        }
        r.add("others", others);
        JsonObject service = new JsonObject();
        service.addProperty("orderId", o.f.get("offerId"));
        for (String k : new String[] { "priceInvoice", "minPrice", "maxPrice", "tax", "manId", "isOfferService",
                "isNeedAccept", "pacificInsuranceExp", "compulsoryInsurance", "dealerId", "cartellinoExp",
                "acquisitionTax", "pingAnExp", "lifeInsuranceExp" }) {
            service.add(k, v.get(k));
        }
        service.addProperty("otherExp", Deals.gbk(v.get("otherExp").getAsString()));
        service.addProperty("decorateExp", Deals.gbk(v.get("decorateExp").getAsString()));
        r.add("incrementService", service);
        return r;
    }

    /**
     * bid_price?area=&carStyleId=: the market band of the style in the city (everywhere when the
     * area is empty or "null", as the closed-order screen sends it): p1..p5 are the lowest, lower
     * quartile, median, upper quartile and highest of the dealers' prices there (the guide price
     * alone when none quotes it; status 0 then, else 1).
     */
    JsonElement bidPrice(Call call) {
        JsonObject style = deals.style(call.require("carStyleId"));
        String area = call.param("area");
        boolean national = area == null || area.isEmpty() || area.equals("null");
        String cityId = national ? null : deals.data().city(area).get("id").getAsString();
        List<BigDecimal> prices = new ArrayList<BigDecimal>();
        for (JsonElement e : deals.data().table("dealers")) {
            JsonObject dealer = e.getAsJsonObject();
            if (cityId != null && !dealer.get("cityId").getAsString().equals(cityId)) {
                continue;
            }
            String price = Deals.price(dealer, style.get("id").getAsString());
            if (price != null) {
                prices.add(new BigDecimal(price));
            }
        }
        int status = prices.isEmpty() ? 0 : 1;
        if (prices.isEmpty()) {
            prices.add(new BigDecimal(style.get("guidePrice").getAsString()));
        }
        prices.sort(null);
        JsonObject r = new JsonObject();
        for (int i = 1; i <= 5; i++) {
            r.addProperty("p" + i, quantile(prices, (i - 1) / 4.0));
        }
        r.addProperty("status", status);
        r.addProperty("carInfo", deals.brand(style).get("name").getAsString() + " "
                + deals.model(style).get("name").getAsString() + " " + style.get("name").getAsString());
        return r;
    }

    private static double quantile(List<BigDecimal> sorted, double q) {
        double pos = q * (sorted.size() - 1);
        int lo = (int) Math.floor(pos);
        int hi = (int) Math.ceil(pos);
        BigDecimal v = sorted.get(lo).add(sorted.get(hi).subtract(sorted.get(lo))
                .multiply(BigDecimal.valueOf(pos - lo)));
        return v.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** voucher_count?userId=: the user's valid vouchers, open orders (states 0,1) and bargain vouchers. */
    synchronized JsonElement count(Call call) {
        closeUnanswered();
        String uid = call.require("userId");
        int vouchers = 0;
        int open = 0;
        for (Order o : orders.values()) {
            if (o.f.get("usrId").equals(uid)) {
                if (o.state.equals("7") && Deals.daysLeft(o.chosen.get("tradeEndDate").getAsString()) >= 0) {
                    vouchers++;
                } else if (o.state.equals("0") || o.state.equals("1")) {
                    open++;
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("voucherCount", String.valueOf(vouchers));
        r.addProperty("orderCount", String.valueOf(open));
        r.addProperty("bargainVoucherCount", String.valueOf(bargains.licenceCount(uid)));
        return r;
    }

    /** complaint_options: the complaint items, key to GBK-encoded text. */
    JsonElement complaintOptions(Call call) {
        JsonObject r = new JsonObject();
        for (JsonElement e : deals.data().table("complaintoptions")) {
            JsonObject option = e.getAsJsonObject();
            r.addProperty(option.get("id").getAsString(), Deals.gbk(option.get("text").getAsString()));
        }
        return r;
    }

    /** complaint_submit (POST form): a complaint on one of the user's vouchers, kept. */
    synchronized JsonElement complain(Call call) {
        Order o = order(call.require("orderId"));
        String usrId = call.require("usrId");
        if (!o.f.get("usrId").equals(usrId) || !o.state.equals("7")) {
            throw new StubError(REFUSED, "只能投诉自己的优惠凭证");
        }
        String items = call.param("complaintItems") == null ? "" : call.param("complaintItems");
        String info = call.param("complaintInfo") == null ? "" : call.param("complaintInfo");
        if (items.isEmpty() && info.isEmpty()) {
            throw new StubError(StubError.MISSING_PARAM, "请选择或填写投诉内容");
        }
        for (String key : items.isEmpty() ? new String[0] : items.split(",")) {
            if (deals.data().where("complaintoptions", "id", key).isEmpty()) {
                throw new StubError(StubError.NOT_FOUND, "投诉项" + key + "不存在");
            }
        }
        Map<String, String> c = new LinkedHashMap<String, String>();
        c.put("orderId", o.f.get("offerId"));
        c.put("usrId", usrId);
        c.put("complaintItems", items);
        c.put("complaintInfo", info);
        c.put("mobile", call.param("mobile"));
        complaints.add(c);
        JsonObject r = new JsonObject();
        r.addProperty("complaintId", String.valueOf(complaints.size()));
        return r;
    }

    /** quote_call?manId=&salerPhone=&mark=...: a call the user placed to a salesperson, recorded. */
    synchronized JsonElement callRecord(Call call) {
        Map<String, String> c = new LinkedHashMap<String, String>(call.params);
        c.put("time", Deals.now());
        calls.add(c);
        JsonObject r = new JsonObject();
        r.addProperty("callId", String.valueOf(calls.size()));
        return r;
    }
}
