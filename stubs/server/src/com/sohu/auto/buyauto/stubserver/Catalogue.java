package com.sohu.auto.buyauto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Part of the stand-in for the app's API servers (see StubServer).
 * Routes of the car catalogue on www.carservice.example/api/service/: the brand list
 * (protocol/quote BrandInfoRequest), a brand's series and models (r/ModelBrandRequest), a
 * model's styles (r/ModelDetailRequest; several models for r/ModelListRequest) and a style's detail (r/TrimDetailRequest). Prices: the
 * guide price of a style (priceRef) and, in the city the request names, the lowest price its
 * dealers there quote (priceCon; "0" when none does).
 */
final class Catalogue {
    private final StubData data;

    Catalogue(StubData data) {
        this.data = data;
    }

    /** brands_info[?city=]: every brand, or those sold by a dealer of the city. */
    JsonElement brands(Call call) {
        String city = call.param("city");
        String cityId = city == null ? null : data.city(city).get("id").getAsString();
        JsonArray result = new JsonArray();
        for (JsonElement e : data.table("brands")) {
            JsonObject brand = e.getAsJsonObject();
            String id = brand.get("id").getAsString();
            if (cityId != null && !soldIn(id, cityId)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("nameCn", brand.get("name").getAsString());
            row.addProperty("logoKey", brand.get("logo").getAsString());
            row.addProperty("initial", brand.get("initial").getAsString());
            result.add(row);
        }
        return result;
    }

    /** modelsbrand?items=brandId[,brandId...]&cityCode=: the models of the brands, series by series. */
    JsonElement brandModels(Call call) {
        String cityId = data.city(call.require("cityCode")).get("id").getAsString();
        JsonArray result = new JsonArray();
        for (String brandId : call.require("items").split(",")) {
            JsonObject brand = data.find("brands", brandId);
            for (JsonObject series : data.where("series", "brandId", brandId)) {
                for (JsonObject model : data.where("models", "seriesId", series.get("id").getAsString())) {
                    JsonObject row = model(model, brand, cityId);
                    row.addProperty("corpId", series.get("id").getAsString());
                    row.addProperty("corpNameCn", series.get("name").getAsString());
                    result.add(row);
                }
            }
        }
        return result;
    }

    /** models?mid=modelId[,modelId...]&cityCode=: each model with its styles (trims) and their prices in the city. */
    JsonElement modelDetail(Call call) {
        String cityId = data.city(call.require("cityCode")).get("id").getAsString();
        JsonArray result = new JsonArray();
        for (String mid : call.require("mid").split(",")) {
            JsonObject model = data.find("models", mid);
            JsonObject row = model(model, brandOf(model), cityId);
            JsonArray trims = new JsonArray();
            for (JsonObject style : data.where("styles", "modelId", model.get("id").getAsString())) {
                JsonObject trim = new JsonObject();
                trim.addProperty("id", style.get("id").getAsString());
                trim.addProperty("nameCn", style.get("name").getAsString());
                trim.addProperty("modelYear", style.get("year").getAsString());
                trim.addProperty("priceRef", style.get("guidePrice").getAsString());
                trim.addProperty("priceCon", dealerPrice(style.get("id").getAsString(), cityId));
                trim.addProperty("engineSize", style.get("engineSize").getAsString());
                trim.addProperty("transSpeed", style.get("transSpeed").getAsString());
                trim.addProperty("transMinType", style.get("transType").getAsString());
                trims.add(trim);
            }
            row.add("trims", trims);
            result.add(row);
        }
        return result;
    }

    /** trimdetails_{styleId}_{city}: one style's detail, with its lowest dealer price in the city (else its guide price). */
    JsonElement trimDetail(Call call) {
        String[] parts = call.rest.split("_", 2);
        if (parts.length < 2 || parts[1].isEmpty()) {
            throw new StubError(StubError.MISSING_PARAM, "缺少参数city");
        }
        JsonObject style = data.find("styles", parts[0]);
        String cityId = data.city(parts[1]).get("id").getAsString();
        JsonObject model = data.find("models", style.get("modelId").getAsString());
        JsonObject series = data.find("series", model.get("seriesId").getAsString());
        JsonObject brand = data.find("brands", series.get("brandId").getAsString());
        JsonObject d = new JsonObject();
        d.addProperty("carTypeId", style.get("id").getAsString());
        d.addProperty("carTypeName", style.get("name").getAsString());
        d.addProperty("year", style.get("year").getAsString());
        d.addProperty("dealerPrice", style.get("guidePrice").getAsString());
        String price = dealerPrice(style.get("id").getAsString(), cityId);
        d.addProperty("carPrice", price.equals("0") ? style.get("guidePrice").getAsString() : price);
        d.addProperty("modelId", model.get("id").getAsString());
        d.addProperty("modelName", model.get("name").getAsString());
        d.addProperty("logoUrl", model.get("img").getAsString());
        d.addProperty("carClass", model.get("class").getAsString());
        d.addProperty("company", series.get("name").getAsString());
        d.addProperty("brandId", brand.get("id").getAsString());
        d.addProperty("brandName", brand.get("name").getAsString());
        d.addProperty("device", style.get("drive").getAsString());
        d.addProperty("oil", style.get("power").getAsString());
        d.addProperty("engine", style.get("torque").getAsString());
        d.addProperty("structure", style.get("structure").getAsString());
        d.addProperty("quality", style.get("origin").getAsString());
        d.addProperty("norms", style.get("norms").getAsString());
        d.addProperty("maintain", style.get("warranty").getAsString());
        d.addProperty("gearshift", style.get("gearshift").getAsString());
        d.add("facadeColor", model.get("outsideColors"));
        d.add("interiorColor", model.get("insideColors"));
        return d;
    }

    /** The fields a model row carries in modelsbrand and models answers. */
    JsonObject model(JsonObject model, JsonObject brand, String cityId) {
        String ref = null;
        String con = "0";
        for (JsonObject style : data.where("styles", "modelId", model.get("id").getAsString())) {
            ref = lower(ref, style.get("guidePrice").getAsString());
            String price = dealerPrice(style.get("id").getAsString(), cityId);
            if (!price.equals("0")) {
                con = con.equals("0") ? price : lower(con, price);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", model.get("id").getAsString());
        row.addProperty("nameCn", model.get("name").getAsString());
        row.addProperty("masterUrl", model.get("img").getAsString());
        row.addProperty("brandId", brand.get("id").getAsString());
        row.addProperty("brandNameCn", brand.get("name").getAsString());
        row.addProperty("minPriceRef", ref == null ? "0" : ref);
        row.addProperty("minPriceCon", con);
        return row;
    }

    JsonObject brandOf(JsonObject model) {
        JsonObject series = data.find("series", model.get("seriesId").getAsString());
        return data.find("brands", series.get("brandId").getAsString());
    }

    boolean soldIn(String brandId, String cityId) {
        for (JsonObject dealer : data.where("dealers", "cityId", cityId)) {
            for (JsonElement b : dealer.getAsJsonArray("brandIds")) {
                if (b.getAsString().equals(brandId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The lowest price the city's dealers quote for the style, "0" when none quotes it. */
    String dealerPrice(String styleId, String cityId) {
        String best = "0";
        for (JsonObject dealer : data.where("dealers", "cityId", cityId)) {
            JsonElement quote = dealer.getAsJsonObject("prices").get(styleId);
            if (quote != null) {
                best = best.equals("0") ? quote.getAsString() : lower(best, quote.getAsString());
            }
        }
        return best;
    }

    static String lower(String a, String b) {
        return a == null || new BigDecimal(b).compareTo(new BigDecimal(a)) < 0 ? b : a;
    }
}
