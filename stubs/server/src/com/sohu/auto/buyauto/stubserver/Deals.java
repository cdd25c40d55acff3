package com.sohu.auto.buyauto.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * Part of the stand-in for the app's API servers (see StubServer).
 * What the order, bargain and card routes (Orders, Bargains, Cards) share: a style with its
 * model and brand, a dealer's price and its quote (salesperson, gifts, stock), the fees a buyer
 * pays on top of a car price, and dates. Prices are in 万元 as in the data set; fees in 元.
 */
final class Deals {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final StubData data;

    Deals(StubData data) {
        this.data = data;
    }

    StubData data() {
        return data;
    }

    JsonObject style(String styleId) {
        return data.find("styles", styleId);
    }

    JsonObject model(JsonObject style) {
        return data.find("models", style.get("modelId").getAsString());
    }

    JsonObject brand(JsonObject style) {
        JsonObject series = data.find("series", model(style).get("seriesId").getAsString());
        return data.find("brands", series.get("brandId").getAsString());
    }

    /** The dealer's price for the style, or null when it does not sell it. */
    static String price(JsonObject dealer, String styleId) {
        JsonElement p = dealer.getAsJsonObject("prices").get(styleId);
        return p == null ? null : p.getAsString();
    }

    /** The dealer's quote for the style, else any of its quotes (for its salesperson), else null. */
    JsonObject quote(String dealerId, String styleId) {
        JsonObject any = null;
        for (JsonObject q : data.where("quotes", "dealerId", dealerId)) {
            if (q.get("styleId").getAsString().equals(styleId)) {
                return q;
            }
            any = any == null ? q : any;
        }
        return any;
    }

    static String str(JsonObject row, String field) {
        JsonElement v = row == null ? null : row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /**
     * The fees in 元 on a car of this price (万元) and engine size: purchase tax (10% of the
     * price without VAT), vehicle and vessel tax by engine size, compulsory insurance, plate fee
     * and commercial insurance; minPrice is the sum without, maxPrice with commercial insurance.
     */
    static JsonObject fees(String price, String engineSize) {
        BigDecimal yuan = new BigDecimal(price).multiply(BigDecimal.valueOf(10000));
        long acquisition = yuan.divide(new BigDecimal("11.3"), 0, RoundingMode.HALF_UP).longValue();
        double engine = Double.parseDouble(engineSize);
        long tax = engine <= 1.0 ? 300 : engine <= 1.6 ? 420 : engine <= 2.0 ? 480 : engine <= 2.5 ? 900 : 1920;
        long compulsory = 950;
        long plate = 500;
        long commercial = yuan.multiply(new BigDecimal("0.025")).setScale(0, RoundingMode.HALF_UP).longValue() + 1000;
        long min = acquisition + tax + compulsory + plate;
        JsonObject f = new JsonObject();
        f.addProperty("acquisitionTax", String.valueOf(acquisition));
        f.addProperty("tax", String.valueOf(tax));
        f.addProperty("compulsoryInsurance", String.valueOf(compulsory));
        f.addProperty("cartellinoExp", String.valueOf(plate));
        f.addProperty("pingAnExp", String.valueOf(commercial));
        f.addProperty("lifeInsuranceExp", "0");
        f.addProperty("pacificInsuranceExp", "0");
        f.addProperty("otherExp", "0");
        f.addProperty("decorateExp", "0");
        f.addProperty("minPrice", String.valueOf(min));
        f.addProperty("maxPrice", String.valueOf(min + commercial));
        return f;
    }

    /** Price (万元) plus the fees without commercial insurance, in 万元 with two decimals. */
    static String total(String price, JsonObject fees) {
        return new BigDecimal(price).add(new BigDecimal(fees.get("minPrice").getAsString())
                .divide(BigDecimal.valueOf(10000))).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Whole days from today to the day (yyyy-MM-dd); negative once it has passed. */
    static long daysLeft(String day) {
        return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(day, DAY));
    }

    /**
     * The whole body of a list answer: {"STATUS":2} (the service's "no data", which the app
     * reads as error 100005) when the page holds nothing, else the RESULT envelope.
     */
    static JsonObject page(JsonElement result, boolean empty) {
        JsonObject body = new JsonObject();
        body.addProperty("STATUS", empty ? 2 : 0);
        if (!empty) {
            body.add("RESULT", result);
        }
        return body;
    }

    /** Percent-encoded in GBK, as the fields the app URL-decodes arrive. */
    static String gbk(String text) {
        return URLEncoder.encode(text, StubServer.GBK);
    }
}
