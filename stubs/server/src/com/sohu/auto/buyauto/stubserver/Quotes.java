package com.sohu.auto.buyauto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in for the app's API servers (see StubServer).
 * Routes of dealers' quotes on www.carservice.example/api/service/: a style's quotes
 * (quote/CarStyleRequest, quote2/CarStyleQuoteRequest), a model's quotes (quote2/CarTypeQuoteRequest),
 * the quote list by price band
 * (quote2/CarStyleSearchRequest), followed styles with their quotes and dealers
 * (quote2/CarStyleListRequest) and a style's dealers (dealer/DealerListRequest). A quote (quotes.json)
 * is one dealer's offer for one style: its price is the dealer's price in dealers.json, its total
 * adds the purchase tax (price / 1.13 * 10%), the fees and the cheapest commercial insurance.
 * Price trends: pricetrends.json (per style and city). Sort: 1 price up, 2 price down, else
 * dealer credit (xinyu) first.
 */
final class Quotes {
    private final StubData data;

    Quotes(StubData data) {
        this.data = data;
    }

    /** style_quote_list?carStyleId=&cityCode=&sort=[&page=]&pageNum=[&trendFlag=]: a page of the style's quotes in the city. */
    JsonElement styleQuoteList(Call call) {
        return styleQuotes(call);
    }

    /** style_quotes?carStyleId=&page=&pageNum=&sort=&cityCode=[&trendFlag=]: a page of the style's quotes in the city. */
    JsonElement styleQuotes(Call call) {
        JsonObject style = data.find("styles", call.require("carStyleId"));
        String cityId = data.city(call.require("cityCode")).get("id").getAsString();
        List<JsonObject> quotes = quotes(Arrays.asList(style.get("id").getAsString()), cityId, call.param("sort"));
        JsonObject result = new JsonObject();
        result.addProperty("total", quotes.size());
        if (call.param("trendFlag") != null) {
            result.add("trendMap", trend(style.get("id").getAsString(), cityId));
        }
        result.add("items", page(quotes, call));
        return result;
    }

    /** type_quotes?carTypeId=&page=&pageNum=&sort=&cityCode=: the quotes for all styles of the model, under the cheapest style. */
    JsonElement typeQuotes(Call call) {
        JsonObject model = data.find("models", call.require("carTypeId"));
        String cityId = data.city(call.require("cityCode")).get("id").getAsString();
        List<String> styleIds = new ArrayList<String>();
        for (JsonObject style : data.where("styles", "modelId", model.get("id").getAsString())) {
            styleIds.add(style.get("id").getAsString());
        }
        List<JsonObject> quotes = quotes(styleIds, cityId, "1");
        JsonObject style = data.find("styles", quotes.isEmpty() ? styleIds.get(0) : quotes.get(0).get("styleId").getAsString());
        JsonObject result = new JsonObject();
        result.addProperty("total", quotes.size());
        result.addProperty("carStyleId", style.get("id").getAsString());
        result.addProperty("carTypeName", model.get("name").getAsString());
        result.addProperty("brandName", brandOf(model).get("name").getAsString());
        result.addProperty("carStyleName", style.get("name").getAsString());
        result.addProperty("priceRef", style.get("guidePrice").getAsString());
        result.add("items", page(sort(quotes, call.param("sort")), call));
        return result;
    }

    /** cutprice_style_search?pageOffset=&pageSize=[&priceMin=][&priceMax=][&cityCode=][&sort=][&carStyleIds=]: the quotes in the price band. */
    JsonElement styleSearch(Call call) {
        String cityId = call.param("cityCode") == null ? null : data.city(call.param("cityCode")).get("id").getAsString();
        List<String> styleIds = new ArrayList<String>();
        for (JsonElement e : data.table("styles")) {
            styleIds.add(e.getAsJsonObject().get("id").getAsString());
        }
        if (call.param("carStyleIds") != null) {
            styleIds.retainAll(Arrays.asList(call.param("carStyleIds").split(",")));
        }
        BigDecimal min = call.param("priceMin") == null ? null : new BigDecimal(call.param("priceMin"));
        BigDecimal max = call.param("priceMax") == null ? null : new BigDecimal(call.param("priceMax"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject quote : quotes(styleIds, cityId, call.param("sort"))) {
            BigDecimal price = price(quote);
            if ((min == null || price.compareTo(min) >= 0) && (max == null || price.compareTo(max) < 0)) {
                found.add(quote);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : CarChoice.page(found, call.require("pageOffset"), call.param("pageSize"))) {
            JsonObject quote = e.getAsJsonObject();
            JsonObject style = data.find("styles", quote.get("styleId").getAsString());
            JsonObject model = data.find("models", style.get("modelId").getAsString());
            JsonObject row = quoteRow(quote);
            for (String name : new String[] { "quoteTitle", "promotionTitle", "salesName" }) {
                row.addProperty(name, gbk(row.get(name).getAsString()));
            }
            row.addProperty("carPic", model.get("img").getAsString());
            row.addProperty("brandId", brandOf(model).get("id").getAsString());
            row.addProperty("carTypeId", model.get("id").getAsString());
            row.addProperty("carStyleId", style.get("id").getAsString());
            row.addProperty("brandName", gbk(brandOf(model).get("name").getAsString()));
            row.addProperty("carTypeName", gbk(model.get("name").getAsString()));
            row.addProperty("carStyleName", gbk(style.get("name").getAsString()));
            items.add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.add("items", items);
        return result;
    }

    /**
     * cutprice_styles?page=&pageNum=[&carStyleIds=][&cityCode=][&pageT=&pageNumT=]: from row page, the
     * followed styles with their price trend, quotes and dealers in the city; recommendItems are
     * the bargains (bargains.json) of the city's dealers from row pageT: the lowest colour price, the stock of all colours.
     */
    JsonElement styleList(Call call) {
        String cityId = call.param("cityCode") == null ? null : data.city(call.param("cityCode")).get("id").getAsString();
        List<JsonObject> styles = new ArrayList<JsonObject>();
        String ids = call.param("carStyleIds");
        if (ids != null && !ids.equals("null")) {
            for (String id : ids.split(",")) {
                styles.add(data.find("styles", id));
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : CarChoice.page(styles, call.require("page"), call.param("pageNum"))) {
            JsonObject style = e.getAsJsonObject();
            String styleId = style.get("id").getAsString();
            JsonObject model = data.find("models", style.get("modelId").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("guidePrice", style.get("guidePrice").getAsString());
            row.addProperty("brandName", brandOf(model).get("name").getAsString());
            row.addProperty("carTypeName", model.get("name").getAsString());
            row.addProperty("carStyleName", style.get("name").getAsString());
            row.addProperty("brandId", brandOf(model).get("id").getAsString());
            row.addProperty("carTypeId", model.get("id").getAsString());
            row.addProperty("carStyleId", styleId);
            row.addProperty("year", style.get("year").getAsString());
            row.addProperty("carPicUrl", model.get("img").getAsString());
            row.add("trendMap", trend(styleId, cityId));
            JsonArray quoteList = new JsonArray();
            for (JsonObject quote : quotes(Arrays.asList(styleId), cityId, "1")) {
                quoteList.add(quoteRow(quote));
            }
            row.add("quoteList", quoteList);
            row.add("dealerList", dealers(style, cityId));
            items.add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", styles.size());
        result.add("items", items);
        List<JsonObject> bargains = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("bargains")) {
            JsonObject bargain = e.getAsJsonObject();
            JsonObject dealer = data.find("dealers", bargain.get("dealerId").getAsString());
            if (cityId == null || dealer.get("cityId").getAsString().equals(cityId)) {
                bargains.add(recommendRow(bargain, dealer));
            }
        }
        JsonObject recommend = new JsonObject();
        recommend.addProperty("total", bargains.size());
        recommend.add("items", CarChoice.page(bargains, call.param("pageT") == null ? "0" : call.param("pageT"),
                call.param("pageNumT")));
        result.add("recommendItems", recommend);
        return result;
    }

    private JsonObject recommendRow(JsonObject bargain, JsonObject dealer) {
        JsonObject style = data.find("styles", bargain.get("styleId").getAsString());
        JsonObject model = data.find("models", style.get("modelId").getAsString());
        JsonObject city = data.find("cities", dealer.get("cityId").getAsString());
        BigDecimal dicker = null;
        int stock = 0;
        for (JsonElement c : bargain.getAsJsonArray("colors")) {
            BigDecimal price = new BigDecimal(c.getAsJsonObject().get("price").getAsString());
            dicker = dicker == null || price.compareTo(dicker) < 0 ? price : dicker;
            stock += Integer.parseInt(c.getAsJsonObject().get("stock").getAsString());
        }
        JsonObject row = new JsonObject();
        row.addProperty("grouponId", bargain.get("id").getAsString());
        row.addProperty("brandName", brandOf(model).get("name").getAsString());
        row.addProperty("carTypeName", model.get("name").getAsString());
        row.addProperty("carStyleName", style.get("name").getAsString());
        row.addProperty("dealerName", dealer.get("name").getAsString());
        row.addProperty("quoteTitle", bargain.get("title").getAsString());
        row.addProperty("guidePrice", style.get("guidePrice").getAsString());
        row.addProperty("dicker", dicker == null ? "" : dicker.toPlainString());
        row.addProperty("stock", String.valueOf(stock));
        row.addProperty("salesArea", city.get("name").getAsString());
        row.addProperty("sysSource", bargain.get("sysSource").getAsString());
        row.addProperty("carPicUrl", model.get("img").getAsString());
        row.addProperty("carStyleId", style.get("id").getAsString());
        row.addProperty("cityCode", city.get("code").getAsString());
        row.addProperty("city", city.get("name").getAsString());
        return row;
    }

    /** dealers?carStyleId=&cityCode=: the city's dealers of the style's brand that price it, cheapest first. */
    JsonElement styleDealers(Call call) {
        JsonObject style = data.find("styles", call.require("carStyleId"));
        return dealers(style, data.city(call.require("cityCode")).get("id").getAsString());
    }

    private JsonArray dealers(JsonObject style, String cityId) {
        String styleId = style.get("id").getAsString();
        JsonObject model = data.find("models", style.get("modelId").getAsString());
        String brandId = brandOf(model).get("id").getAsString();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject dealer : data.where("dealers", "brandIds", brandId)) {
            if ((cityId == null || dealer.get("cityId").getAsString().equals(cityId))
                    && dealer.getAsJsonObject("prices").has(styleId)) {
                found.add(dealer);
            }
        }
        found.sort(Comparator.comparing((JsonObject d) -> d.getAsJsonObject("prices").has(styleId)
                ? new BigDecimal(d.getAsJsonObject("prices").get(styleId).getAsString()) : BigDecimal.valueOf(Long.MAX_VALUE)));
        JsonArray result = new JsonArray();
        for (JsonObject dealer : found) {
            JsonObject row = new JsonObject();
            row.addProperty("id", dealer.get("id").getAsString());
            row.addProperty("zhName", dealer.get("name").getAsString());
            row.addProperty("tel", dealer.get("phone").getAsString());
            row.addProperty("mobile", dealer.get("phone").getAsString());
            row.addProperty("address", dealer.get("address").getAsString());
            row.addProperty("mapInfo", dealer.get("mapInfo").getAsString());
            row.addProperty("contact_name", dealer.get("contact").getAsString());
            row.addProperty("dealerType", dealer.get("dealerType").getAsString());
            JsonElement price = dealer.getAsJsonObject("prices").get(styleId);
            row.addProperty("dprice", price == null ? "" : price.getAsString());
            row.addProperty("trimmId", styleId);
            row.addProperty("brandId", brandId);
            row.addProperty("modelId", model.get("id").getAsString());
            result.add(row);
        }
        return result;
    }

    /** The quotes for these styles by dealers of the city (any city when null), sorted. */
    private List<JsonObject> quotes(List<String> styleIds, String cityId, String sort) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("quotes")) {
            JsonObject quote = e.getAsJsonObject();
            JsonObject dealer = data.find("dealers", quote.get("dealerId").getAsString());
            if (styleIds.contains(quote.get("styleId").getAsString())
                    && (cityId == null || dealer.get("cityId").getAsString().equals(cityId))) {
                found.add(quote);
            }
        }
        return sort(found, sort);
    }

    private List<JsonObject> sort(List<JsonObject> quotes, String sort) {
        Comparator<JsonObject> byPrice = Comparator.comparing(this::price);
        if ("1".equals(sort)) {
            quotes.sort(byPrice);
        } else if ("2".equals(sort)) {
            quotes.sort(byPrice.reversed());
        } else {
            quotes.sort(Comparator.comparing((JsonObject q) -> -q.get("xinyu").getAsInt()).thenComparing(byPrice));
        }
        return quotes;
    }

    /** A page of quote rows: page (from 1, default 1) of pageNum rows. */
    private JsonArray page(List<JsonObject> quotes, Call call) {
        int size = Integer.parseInt(call.require("pageNum"));
        int page = call.param("page") == null ? 1 : Math.max(1, Integer.parseInt(call.param("page")));
        JsonArray items = new JsonArray();
        for (JsonElement e : CarChoice.page(quotes, String.valueOf((page - 1) * size), String.valueOf(size))) {
            items.add(quoteRow(e.getAsJsonObject()));
        }
        return items;
    }

    /** The fields of a quote in the quote lists. */
    private JsonObject quoteRow(JsonObject quote) {
        JsonObject dealer = data.find("dealers", quote.get("dealerId").getAsString());
        JsonObject style = data.find("styles", quote.get("styleId").getAsString());
        BigDecimal price = price(quote);
        JsonObject row = new JsonObject();
        row.addProperty("quoteId", quote.get("id").getAsString());
        row.addProperty("dealerId", dealer.get("id").getAsString());
        row.addProperty("dealerName", dealer.get("name").getAsString());
        row.addProperty("dealerType", dealer.get("dealerType").getAsString());
        row.addProperty("mapInfo", dealer.get("mapInfo").getAsString());
        row.addProperty("quotePrice", price.toPlainString());
        // priceM: the cut from the guide price; priceN: the price on the road
        row.addProperty("priceM", new BigDecimal(style.get("guidePrice").getAsString()).subtract(price).toPlainString());
        row.addProperty("priceN", total(quote).toPlainString());
        // selectFlag: the pid of a conversation about the quote; the app keeps its own, so none here
        row.addProperty("selectFlag", "");
        for (String field : new String[] { "quoteType", "manId", "salesName", "xinyu", "xiaoliang", "promotionId",
                "promotionTitle", "promotionContent", "quoteTitle", "abateTime", "newFlag", "distillCarType", "stock" }) {
            row.addProperty(field, quote.get(field).getAsString());
        }
        row.addProperty("otherPresentInfo", quote.get("other").getAsString());
        row.addProperty("replacementPrice", "0");
        return row;
    }

    /** The price on the road: price, purchase tax, fees and the cheapest commercial insurance. */
    private BigDecimal total(JsonObject quote) {
        BigDecimal price = price(quote);
        BigDecimal total = price.add(purchaseTax(price));
        for (String fee : new String[] { "otherExp", "tax", "cartellinoExp", "compulsoryInsurance", "decorateExp" }) {
            total = total.add(new BigDecimal(quote.get(fee).getAsString()));
        }
        return total.add(new BigDecimal(quote.get("pingAnExp").getAsString())
                .min(new BigDecimal(quote.get("lifeInsuranceExp").getAsString()))
                .min(new BigDecimal(quote.get("pacificInsuranceExp").getAsString()))).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal purchaseTax(BigDecimal price) {
        return price.multiply(new BigDecimal("0.1")).divide(new BigDecimal("1.13"), 2, RoundingMode.HALF_UP);
    }

    private JsonArray trend(String styleId, String cityId) {
        JsonArray points = new JsonArray();
        for (JsonObject trend : data.where("pricetrends", "id", styleId)) {
            if (trend.get("cityId").getAsString().equals(cityId)) {
                for (JsonElement p : trend.getAsJsonArray("points")) {
                    JsonObject point = new JsonObject();
                    point.addProperty("month", p.getAsJsonArray().get(0).getAsString());
                    point.addProperty("price", p.getAsJsonArray().get(1).getAsString());
                    points.add(point);
                }
            }
        }
        return points;
    }

    private BigDecimal price(JsonObject quote) {
        JsonObject dealer = data.find("dealers", quote.get("dealerId").getAsString());
        return new BigDecimal(dealer.getAsJsonObject("prices").get(quote.get("styleId").getAsString()).getAsString());
    }

    private JsonObject brandOf(JsonObject model) {
        JsonObject series = data.find("series", model.get("seriesId").getAsString());
        return data.find("brands", series.get("brandId").getAsString());
    }

    /** Percent-encoded in GBK, as the quote detail and quote list send names. */
    private static String gbk(String text) {
        try {
            return URLEncoder.encode(text, "GBK");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
