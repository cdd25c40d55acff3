package com.sohu.auto.buyauto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's API servers (see StubServer).
 * Routes of the limited-sale bargains (限量购) on www.autoapp.example/api/service/
 * (protocol/bargain) and of the sale-car licences they give on www.carshop.example
 * (protocol/license): the bargains of stubs/server/data/bargains.json (a dealer's price per
 * colour for a style, until its abateTime) listed by price band, body type and city, a bargain's
 * detail, the cities that have bargains, enrolling in one (kept: it gives the user a licence with
 * a voucher number), asking a dealer for its lowest price (kept), and the price-drop ranking of
 * the dealers' prices (dealers table) against the guide prices, with the stock of their quotes.
 */
final class Bargains {
    private final Deals deals;
    private final List<Map<String, String>> licences = new ArrayList<Map<String, String>>();
    private final List<Map<String, String>> asks = new ArrayList<Map<String, String>>();

    Bargains(StubData data) {
        this.deals = new Deals(data);
    }

    /** The bargains still on sale. */
    private List<JsonObject> current() {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : deals.data().table("bargains")) {
            if (Deals.daysLeft(e.getAsJsonObject().get("abateTime").getAsString()) >= 0) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject bargain(String id) {
        return deals.data().find("bargains", id);
    }

    private JsonObject dealer(JsonObject bargain) {
        return deals.data().find("dealers", bargain.get("dealerId").getAsString());
    }

    private JsonObject city(JsonObject bargain) {
        return deals.data().city(dealer(bargain).get("cityId").getAsString());
    }

    /** The lowest of the bargain's colour prices. */
    private static String lowest(JsonObject bargain) {
        BigDecimal low = null;
        for (JsonElement c : bargain.getAsJsonArray("colors")) {
            BigDecimal p = new BigDecimal(c.getAsJsonObject().get("price").getAsString());
            low = low == null || p.compareTo(low) < 0 ? p : low;
        }
        return low.toPlainString();
    }

    /** bargain_list?pageOffset=&pageSize=[&priceMin=][&priceMax=][&cityCode=][&carBodyType=] (whole body). */
    JsonElement list(Call call) {
        int offset = Integer.parseInt(call.require("pageOffset"));
        int size = Integer.parseInt(call.require("pageSize"));
        String min = call.param("priceMin");
        String max = call.param("priceMax");
        String cityCode = call.param("cityCode");
        String bodyType = call.param("carBodyType");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject b : current()) {
            BigDecimal price = new BigDecimal(lowest(b));
            JsonObject model = deals.model(deals.style(b.get("styleId").getAsString()));
            if ((min == null || price.compareTo(new BigDecimal(min)) >= 0)
                    && (max == null || price.compareTo(new BigDecimal(max)) < 0)
                    && (cityCode == null || city(b).get("code").getAsString().equals(cityCode))
                    && (bodyType == null || Deals.str(model, "bodyType").equals(bodyType))) {
                found.add(b);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = offset; i < found.size() && i < offset + size; i++) {
            JsonObject b = found.get(i);
            JsonObject style = deals.style(b.get("styleId").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("grouponId", b.get("id").getAsString());
            item.addProperty("brandName", deals.brand(style).get("name").getAsString());
            item.addProperty("carTypeName", deals.model(style).get("name").getAsString());
            item.addProperty("carStyleName", style.get("name").getAsString());
            item.addProperty("dealerName", dealer(b).get("name").getAsString());
            item.addProperty("quoteTitle", b.get("title").getAsString());
            item.addProperty("guidePrice", style.get("guidePrice").getAsString());
            item.addProperty("dicker", lowest(b));
            item.addProperty("stock", String.valueOf(stock(b)));
            item.addProperty("salesArea", city(b).get("name").getAsString());
            item.addProperty("sysSource", b.get("sysSource").getAsInt());
            item.addProperty("carPicUrl", deals.model(style).get("img").getAsString());
            items.add(item);
        }
        JsonObject r = new JsonObject();
        r.addProperty("total", found.size());
        r.add("items", items);
        return Deals.page(r, items.size() == 0);
    }

    private static int stock(JsonObject bargain) {
        int stock = 0;
        for (JsonElement c : bargain.getAsJsonArray("colors")) {
            stock += Integer.parseInt(c.getAsJsonObject().get("stock").getAsString());
        }
        return stock;
    }

    /** bargain_detail?grouponId=[&userId=]: the bargain per colour; doneFlag 1 when the user has enrolled. */
    synchronized JsonElement detail(Call call) {
        JsonObject b = bargain(call.require("grouponId"));
        String userId = call.param("userId");
        JsonObject style = deals.style(b.get("styleId").getAsString());
        JsonObject model = deals.model(style);
        JsonObject r = new JsonObject();
        r.addProperty("grouponId", b.get("id").getAsString());
        r.addProperty("carStyleId", style.get("id").getAsString());
        r.addProperty("brandId", deals.brand(style).get("id").getAsString());
        r.addProperty("brandName", deals.brand(style).get("name").getAsString());
        r.addProperty("carTypeId", model.get("id").getAsString());
        r.addProperty("carTypeName", model.get("name").getAsString());
        r.addProperty("carStyleName", style.get("name").getAsString());
        r.addProperty("dealerName", dealer(b).get("name").getAsString());
        r.addProperty("quoteTitle", b.get("title").getAsString());
        r.addProperty("otherPresentInfo", b.get("gifts").getAsString());
        r.addProperty("allColorFlag", b.get("allColorFlag").getAsInt());
        r.addProperty("doneFlag", userId != null && licence(b.get("id").getAsString(), userId) != null ? 1 : 0);
        r.addProperty("city", city(b).get("name").getAsString());
        r.addProperty("cityCode", city(b).get("code").getAsString());
        JsonArray content = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("colors")) {
            content.add(terms(b, style, e.getAsJsonObject()));
        }
        r.add("content", content);
        JsonObject all = new JsonObject();
        for (JsonElement e : model.getAsJsonArray("outsideColors")) {
            all.add(e.getAsJsonObject().get("key").getAsString(), e.getAsJsonObject().get("value"));
        }
        r.add("allColor", all);
        return r;
    }

    /** One colour of the bargain: its price, the fees on it, stock and gifts. */
    private static JsonObject terms(JsonObject b, JsonObject style, JsonObject color) {
        String price = color.get("price").getAsString();
        JsonObject fees = Deals.fees(price, style.get("engineSize").getAsString());
        JsonObject d = new JsonObject();
        d.addProperty("colorName", color.get("name").getAsString());
        d.addProperty("colorCode", color.get("code").getAsString());
        d.addProperty("dicker", price);
        d.addProperty("priceInvoice", price);
        d.addProperty("abateTime", b.get("abateTime").getAsString());
        d.addProperty("totalPrice", Deals.total(price, fees));
        d.addProperty("other", b.get("gifts").getAsString());
        d.addProperty("isNeedAccept", "0");
        for (String k : new String[] { "acquisitionTax", "tax", "compulsoryInsurance", "cartellinoExp",
                "lifeInsuranceExp", "pingAnExp", "pacificInsuranceExp", "otherExp" }) {
            d.add(k, fees.get(k));
        }
        d.addProperty("stock", color.get("stock").getAsString());
        return d;
    }

    private Map<String, String> licence(String grouponId, String userId) {
        for (Map<String, String> l : licences) {
            if (l.get("grouponId").equals(grouponId) && l.get("userId").equals(userId)) {
                return l;
            }
        }
        return null;
    }

    /** bargain_submit (POST form): enrols the user in the bargain for a colour; answers the voucher. */
    synchronized JsonElement submit(Call call) {
        JsonObject b = bargain(call.require("grouponId"));
        String userId = call.require("userId");
        call.require("userName");
        call.require("userMobile");
        String code = call.require("colorCode");
        JsonObject color = null;
        for (JsonElement e : b.getAsJsonArray("colors")) {
            if (e.getAsJsonObject().get("code").getAsString().replace("#", "").equals(code.replace("#", ""))) {
                color = e.getAsJsonObject();
            }
        }
        if (color == null && b.get("allColorFlag").getAsInt() == 1) {
            color = b.getAsJsonArray("colors").get(0).getAsJsonObject();
        }
        if (color == null) {
            throw new StubError(StubError.NOT_FOUND, "颜色" + code + "不在此次限量购中");
        }
        if (Deals.daysLeft(b.get("abateTime").getAsString()) < 0) {
            throw new StubError(Orders.REFUSED, "限量购已结束");
        }
        if (licence(b.get("id").getAsString(), userId) != null) {
            throw new StubError(Orders.REFUSED, "您已报名此次限量购");
        }
        Map<String, String> l = new LinkedHashMap<String, String>();
        l.put("orderId", String.valueOf(50001 + licences.size()));
        l.put("grouponId", b.get("id").getAsString());
        l.put("userId", userId);
        l.put("userName", call.param("userName"));
        l.put("userMobile", call.param("userMobile"));
        l.put("pullDownCity", call.param("pullDownCity"));
        l.put("price", color.get("price").getAsString());
        l.put("colorCode", code);
        l.put("colorName", call.param("colorName") == null ? color.get("name").getAsString() : call.param("colorName"));
        l.put("voucher", "X" + l.get("orderId") + b.get("dealerId").getAsString());
        licences.add(l);
        JsonObject r = new JsonObject();
        r.addProperty("buyCarVoucher", l.get("voucher"));
        return r;
    }

    synchronized int licenceCount(String userId) {
        int n = 0;
        for (Map<String, String> l : licences) {
            if (l.get("userId").equals(userId)
                    && Deals.daysLeft(bargain(l.get("grouponId")).get("abateTime").getAsString()) >= 0) {
                n++;
            }
        }
        return n;
    }

    /** sale_licenses?usrId=: the user's bargain licences (whole body). */
    synchronized JsonElement licences(Call call) {
        String userId = call.require("usrId");
        JsonArray items = new JsonArray();
        for (Map<String, String> l : licences) {
            if (l.get("userId").equals(userId)) {
                JsonObject b = bargain(l.get("grouponId"));
                JsonObject style = deals.style(b.get("styleId").getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("orderId", l.get("orderId"));
                item.addProperty("carStyleId", style.get("id").getAsString());
                item.addProperty("brandName", deals.brand(style).get("name").getAsString());
                item.addProperty("carTypeName", deals.model(style).get("name").getAsString());
                item.addProperty("carStyleName", style.get("name").getAsString());
                item.addProperty("dealerName", dealer(b).get("name").getAsString());
                item.addProperty("quoteTitle", b.get("title").getAsString());
                item.addProperty("dicker", l.get("price"));
                item.addProperty("abateTime", b.get("abateTime").getAsString());
                item.addProperty("totalPrice",
                        Deals.total(l.get("price"), Deals.fees(l.get("price"), style.get("engineSize").getAsString())));
                item.addProperty("sysSource", b.get("sysSource").getAsString());
                item.addProperty("abatedFlag", Deals.daysLeft(b.get("abateTime").getAsString()) < 0 ? "1" : "0");
                items.add(item);
            }
        }
        JsonObject r = new JsonObject();
        r.add("items", items);
        return Deals.page(r, items.size() == 0);
    }

    /** sale_license_detail?orderId=: one licence, its fields GBK-encoded. */
    synchronized JsonElement licenceDetail(Call call) {
        String orderId = call.require("orderId");
        Map<String, String> l = null;
        for (Map<String, String> each : licences) {
            l = each.get("orderId").equals(orderId) ? each : l;
        }
        if (l == null) {
            throw new StubError(StubError.NOT_FOUND, "凭证" + orderId + "不存在");
        }
        JsonObject b = bargain(l.get("grouponId"));
        JsonObject style = deals.style(b.get("styleId").getAsString());
        JsonObject color = null;
        for (JsonElement e : b.getAsJsonArray("colors")) {
            color = e.getAsJsonObject().get("code").getAsString().replace("#", "").equals(l.get("colorCode").replace("#", "")) ? e.getAsJsonObject() : color;
        }
        JsonObject t = terms(b, style, color == null ? b.getAsJsonArray("colors").get(0).getAsJsonObject() : color);
        t.addProperty("colorName", l.get("colorName"));
        t.addProperty("colorCode", l.get("colorCode"));
        t.addProperty("brandName", deals.brand(style).get("name").getAsString());
        t.addProperty("carTypeName", deals.model(style).get("name").getAsString());
        t.addProperty("carStyleName", style.get("name").getAsString());
        t.addProperty("dealerName", dealer(b).get("name").getAsString());
        t.addProperty("quoteTitle", b.get("title").getAsString());
        t.addProperty("sysSource", b.get("sysSource").getAsString());
        t.addProperty("otherPresentInfo", b.get("gifts").getAsString());
        t.addProperty("buyCarVoucher", l.get("voucher"));
        t.addProperty("address", dealer(b).get("address").getAsString());
        t.addProperty("realName", l.get("userName"));
        t.addProperty("phone", dealer(b).get("phone").getAsString());
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : t.entrySet()) {
            r.addProperty(e.getKey(), Deals.gbk(e.getValue().getAsString()));
        }
        return r;
    }

    /** bargain_apply (POST form): a buyer asks the dealer for its lowest price on a style; kept. */
    synchronized JsonElement ask(Call call) {
        deals.data().find("dealers", call.require("dealerId"));
        deals.style(call.require("trimmId"));
        call.require("cnName");
        call.require("mobile");
        Map<String, String> a = new LinkedHashMap<String, String>(call.params);
        a.put("time", Deals.now());
        asks.add(a);
        JsonObject r = new JsonObject();
        r.addProperty("applyId", String.valueOf(asks.size()));
        return r;
    }

    /** bargain_areas: the cities that have bargains on sale. */
    JsonElement areas(Call call) {
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<String>();
        for (JsonObject b : current()) {
            JsonObject city = city(b);
            if (!seen.contains(city.get("id").getAsString())) {
                seen.add(city.get("id").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("city", city.get("name").getAsString());
                row.addProperty("area", city.get("code").getAsString());
                list.add(row);
            }
        }
        JsonObject r = new JsonObject();
        r.add("bargainArea", list);
        return r;
    }

    /**
     * rank_sale?cityId=&[modelId=&][existLow=1&]pageOffset=&pageSize=: the dealers' prices below
     * the guide price, largest drop first, in the city (000000: everywhere), of the model, only
     * those in stock with existLow (whole body).
     */
    JsonElement rank(Call call) {
        String cityKey = call.require("cityId");
        String cityId = cityKey.equals("000000") ? null : deals.data().city(cityKey).get("id").getAsString();
        String modelId = call.param("modelId");
        boolean inStock = "1".equals(call.param("existLow"));
        int offset = Integer.parseInt(call.require("pageOffset"));
        int size = Integer.parseInt(call.require("pageSize"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : deals.data().table("dealers")) {
            JsonObject dealer = e.getAsJsonObject();
            if (cityId != null && !dealer.get("cityId").getAsString().equals(cityId)) {
                continue;
            }
            for (Map.Entry<String, JsonElement> p : dealer.getAsJsonObject("prices").entrySet()) {
                JsonObject style = deals.style(p.getKey());
                JsonObject model = deals.model(style);
                BigDecimal price = new BigDecimal(p.getValue().getAsString());
                BigDecimal guide = new BigDecimal(style.get("guidePrice").getAsString());
                JsonObject quote = deals.quote(dealer.get("id").getAsString(), p.getKey());
                boolean own = quote != null && quote.get("styleId").getAsString().equals(p.getKey());
                int stock = own ? Integer.parseInt(quote.get("stock").getAsString()) : 0;
                if (price.compareTo(guide) >= 0 || (modelId != null && !model.get("id").getAsString().equals(modelId))
                        || (inStock && stock == 0)) {
                    continue;
                }
                JsonObject brand = deals.brand(style);
                JsonObject row = new JsonObject();
                row.addProperty("dealerId", dealer.get("id").getAsString());
                row.addProperty("brandId", brand.get("id").getAsString());
                row.addProperty("brandName", brand.get("name").getAsString());
                row.addProperty("modelId", model.get("id").getAsString());
                row.addProperty("trimmid", style.get("id").getAsString());
                row.addProperty("modelYear", style.get("year").getAsString());
                row.addProperty("trimZHName", style.get("name").getAsString());
                row.addProperty("modelZHName", model.get("name").getAsString());
                row.addProperty("imgUrl", model.get("img").getAsString());
                row.addProperty("dealerName", dealer.get("name").getAsString());
                row.addProperty("phone", dealer.get("phone").getAsString());
                row.addProperty("remainDay", own ? String.valueOf(Math.max(0, Deals.daysLeft(quote.get("abateTime").getAsString()))) : "0");
                row.addProperty("pricePromotion", price.toPlainString());
                row.addProperty("priceRef", guide.toPlainString());
                row.addProperty("jiangE", guide.subtract(price).toPlainString());
                row.addProperty("jiangFu", guide.subtract(price).multiply(BigDecimal.valueOf(100))
                        .divide(guide, 1, RoundingMode.HALF_UP).toPlainString() + "%");
                row.addProperty("carStatus", stock > 0 ? "现车" + stock + "台" : "无现车");
                row.addProperty("cityMaxLow", String.valueOf(lowestInCity(dealer, p.getKey(), price)));
                row.addProperty("cityName", deals.data().city(dealer.get("cityId").getAsString()).get("name").getAsString());
                rows.add(row);
            }
        }
        rows.sort((a, b) -> {
            int c = new BigDecimal(b.get("jiangE").getAsString()).compareTo(new BigDecimal(a.get("jiangE").getAsString()));
            return c != 0 ? c : a.get("dealerId").getAsString().compareTo(b.get("dealerId").getAsString());
        });
        JsonArray items = new JsonArray();
        for (int i = offset; i < rows.size() && i < offset + size; i++) {
            items.add(rows.get(i));
        }
        JsonObject r = new JsonObject();
        r.addProperty("total", rows.size());
        r.add("items", items);
        return Deals.page(r, items.size() == 0);
    }

    /** Whether no other dealer of the dealer's city sells the style for less. */
    private boolean lowestInCity(JsonObject dealer, String styleId, BigDecimal price) {
        for (JsonObject other : deals.data().where("dealers", "cityId", dealer.get("cityId").getAsString())) {
            String p = Deals.price(other, styleId);
            if (p != null && new BigDecimal(p).compareTo(price) < 0) {
                return false;
            }
        }
        return true;
    }
}
