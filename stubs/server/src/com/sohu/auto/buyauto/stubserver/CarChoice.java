package com.sohu.auto.buyauto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in for the app's API servers (see StubServer).
 * Routes of choosing a car on www.carservice.example/api/service/: the model search by price band,
 * body type and city (r/SearchModelRequest), the keyword search (r/SearchRequest), hot cars
 * (quote/HotCarRequest), a city's brands (quote/BrandsByCityRequest) and a brand's series there
 * (quote/SeriesListRequest), a model's styles by year (quote/CarModelYearsRequest and
 * CarModelYearsAltRequest) and a style's parameters (quote/TrimDetailRequest). A model is sold
 * in a city when a dealer there quotes one of its styles; hot cars are those quoted by the most
 * dealers of the city. A model's body type is the code the app sends in carBodyTypes (models.json
 * "bodyType": 1 两厢, 2 三厢, 12 行政, 3 SUV, 4 MPV, ...). Parameter groups: paramgroups.json (keys
 * are fields of a style, or the colour lists of its model).
 */
final class CarChoice {
    private final StubData data;
    private final Catalogue catalogue;

    CarChoice(StubData data, Catalogue catalogue) {
        this.data = data;
        this.catalogue = catalogue;
    }

    /**
     * search_model?start=&size=[&carBodyTypes=][&priceStart=][&priceEnd=]&cityCode=: one page of the
     * models sold in the city whose lowest price there is in [priceStart, priceEnd), cheapest first.
     */
    JsonElement searchModels(Call call) {
        String cityId = cityId(call.require("cityCode"));
        String body = call.param("carBodyTypes");
        BigDecimal min = number(call.param("priceStart"));
        BigDecimal max = number(call.param("priceEnd"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("models")) {
            JsonObject model = e.getAsJsonObject();
            JsonObject row = catalogue.model(model, catalogue.brandOf(model), cityId);
            BigDecimal price = new BigDecimal(row.get("minPriceCon").getAsString());
            if (price.signum() == 0 || body != null && !body.isEmpty() && !body.equals(model.get("bodyType").getAsString())
                    || min != null && price.compareTo(min) < 0 || max != null && price.compareTo(max) >= 0) {
                continue;
            }
            found.add(row);
        }
        found.sort(Comparator.comparing((JsonObject r) -> new BigDecimal(r.get("minPriceCon").getAsString())));
        JsonObject result = new JsonObject();
        result.addProperty("TOTAL", String.valueOf(found.size()));
        result.add("DATA", page(found, call.require("start"), call.param("size")));
        return result;
    }

    /**
     * search?query=: the series whose brand, series or model name holds the words, with the matching
     * models; the whole body, {"STATUS":2} (no data) when nothing matches.
     */
    JsonElement search(Call call) {
        String query = call.param("query");
        if (query == null || query.trim().isEmpty()) {
            throw new StubError(StubError.MISSING_PARAM, "缺少参数query");
        }
        String words = query.trim().toLowerCase(Locale.ROOT);
        JsonArray result = new JsonArray();
        for (JsonElement s : data.table("series")) {
            JsonObject series = s.getAsJsonObject();
            JsonObject brand = data.find("brands", series.get("brandId").getAsString());
            String owner = brand.get("name").getAsString() + series.get("name").getAsString();
            JsonArray models = new JsonArray();
            for (JsonObject model : data.where("models", "seriesId", series.get("id").getAsString())) {
                if ((owner + model.get("name").getAsString()).toLowerCase(Locale.ROOT).contains(words)) {
                    models.add(catalogue.model(model, brand, null));
                }
            }
            if (models.size() > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("id", series.get("id").getAsString());
                row.addProperty("nameCn", series.get("name").getAsString());
                row.add("modelDtos", models);
                result.add(row);
            }
        }
        return Deals.page(result, result.size() == 0);
    }

    /** hot_cars?cityCode=&hotCarNum=: the models quoted by the most dealers of the city. */
    JsonElement hotCars(Call call) {
        String cityId = cityId(call.require("cityCode"));
        int count = Integer.parseInt(call.require("hotCarNum"));
        List<JsonObject> models = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("models")) {
            if (dealersQuoting(e.getAsJsonObject(), cityId) > 0) {
                models.add(e.getAsJsonObject());
            }
        }
        models.sort(Comparator.comparing((JsonObject m) -> -dealersQuoting(m, cityId)));
        JsonArray result = new JsonArray();
        for (JsonObject model : models.subList(0, Math.min(count, models.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("modelId", model.get("id").getAsString());
            row.addProperty("nameCn", model.get("name").getAsString());
            row.addProperty("carPic", model.get("img").getAsString());
            result.add(row);
        }
        return result;
    }

    /** city_brands?cityCode=: the brands a dealer of the city sells. */
    JsonElement cityBrands(Call call) {
        String cityId = cityId(call.require("cityCode"));
        JsonArray result = new JsonArray();
        for (JsonElement e : data.table("brands")) {
            JsonObject brand = e.getAsJsonObject();
            if (catalogue.soldIn(brand.get("id").getAsString(), cityId)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", brand.get("id").getAsString());
                row.addProperty("nameCn", brand.get("name").getAsString());
                row.addProperty("logoKey", brand.get("logo").getAsString());
                row.addProperty("initial", brand.get("initial").getAsString());
                result.add(row);
            }
        }
        return result;
    }

    /** brand_series?cityCode=&brandId=: the brand's series with their models sold in the city. */
    JsonElement brandSeries(Call call) {
        String cityId = cityId(call.require("cityCode"));
        JsonObject brand = data.find("brands", call.require("brandId"));
        JsonArray result = new JsonArray();
        for (JsonObject series : data.where("series", "brandId", brand.get("id").getAsString())) {
            JsonArray models = new JsonArray();
            for (JsonObject model : data.where("models", "seriesId", series.get("id").getAsString())) {
                JsonObject row = catalogue.model(model, brand, cityId);
                if (!row.get("minPriceCon").getAsString().equals("0")) {
                    row.addProperty("corpId", series.get("id").getAsString());
                    row.addProperty("corpNameCn", series.get("name").getAsString());
                    models.add(row);
                }
            }
            if (models.size() > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("id", series.get("id").getAsString());
                row.addProperty("nameCn", series.get("name").getAsString());
                row.add("models", models);
                result.add(row);
            }
        }
        return result;
    }

    /** model_years?modelId=&cityCode=: the model's styles by year, newest year first. */
    JsonElement modelYears(Call call) {
        JsonObject model = data.find("models", call.require("modelId"));
        String cityId = cityId(call.require("cityCode"));
        List<String> years = new ArrayList<String>();
        List<JsonObject> styles = data.where("styles", "modelId", model.get("id").getAsString());
        for (JsonObject style : styles) {
            if (!years.contains(style.get("year").getAsString())) {
                years.add(style.get("year").getAsString());
            }
        }
        years.sort(Comparator.reverseOrder());
        JsonArray result = new JsonArray();
        for (String year : years) {
            JsonArray trims = new JsonArray();
            for (JsonObject style : styles) {
                if (!style.get("year").getAsString().equals(year)) {
                    continue;
                }
                String guide = style.get("guidePrice").getAsString();
                String price = catalogue.dealerPrice(style.get("id").getAsString(), cityId);
                JsonObject trim = new JsonObject();
                trim.addProperty("trimId", style.get("id").getAsString());
                trim.addProperty("trimName", style.get("name").getAsString());
                trim.addProperty("minPrice", price.equals("0") ? "暂无报价" : price + "万");
                trim.addProperty("quoteType", "1");
                trim.addProperty("priceMarkup", cut(price, guide) ? "1" : "0");
                trim.addProperty("priceRef", guide);
                trims.add(trim);
            }
            JsonObject row = new JsonObject();
            row.addProperty("year", year);
            row.add("trims", trims);
            result.add(row);
        }
        return result;
    }

    /** model_years_all?modelId=&cityCode=: as model_years, under RESULT.years. */
    JsonElement modelYearsAll(Call call) {
        JsonObject result = new JsonObject();
        result.add("years", modelYears(call));
        return result;
    }

    /** trimparas_{styleId}_{modelId or city}: the style's parameters, group by group. */
    JsonElement trimParameters(Call call) {
        JsonObject style = data.find("styles", call.rest.split("_")[0]);
        JsonObject model = data.find("models", style.get("modelId").getAsString());
        JsonArray result = new JsonArray();
        for (JsonElement g : data.table("paramgroups")) {
            JsonObject group = g.getAsJsonObject();
            JsonArray subs = new JsonArray();
            for (JsonElement p : group.getAsJsonArray("subDetails")) {
                String key = p.getAsJsonObject().get("key").getAsString();
                JsonObject sub = p.getAsJsonObject().deepCopy();
                if (style.has(key)) {
                    sub.addProperty("value", style.get(key).getAsString());
                } else if (model.has(key)) {
                    // a colour list as the app reads it: "#rrggbb,name;#rrggbb,name"
                    StringBuilder colours = new StringBuilder();
                    for (JsonElement c : model.getAsJsonArray(key)) {
                        colours.append(colours.length() == 0 ? "" : ";").append(c.getAsJsonObject().get("key").getAsString())
                                .append(',').append(c.getAsJsonObject().get("value").getAsString());
                    }
                    if (colours.length() == 0) {
                        continue;
                    }
                    sub.addProperty("value", colours.toString());
                }
                subs.add(sub);
            }
            JsonObject row = new JsonObject();
            row.addProperty("detailName", group.get("detailName").getAsString());
            row.add("subDetails", subs);
            result.add(row);
        }
        return result;
    }

    private int dealersQuoting(JsonObject model, String cityId) {
        int n = 0;
        for (JsonObject dealer : data.where("dealers", "cityId", cityId)) {
            for (JsonObject style : data.where("styles", "modelId", model.get("id").getAsString())) {
                if (dealer.getAsJsonObject("prices").has(style.get("id").getAsString())) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    private String cityId(String key) {
        return data.city(key).get("id").getAsString();
    }

    /** Whether a city price (not "0") is below the guide price. */
    static boolean cut(String price, String guide) {
        return !price.equals("0") && new BigDecimal(price).compareTo(new BigDecimal(guide)) < 0;
    }

    /** The rows from offset start, at most size of them (all when size is absent). */
    static JsonArray page(List<JsonObject> rows, String start, String size) {
        int from = Math.min(Integer.parseInt(start), rows.size());
        int to = size == null ? rows.size() : Math.min(rows.size(), from + Integer.parseInt(size));
        JsonArray page = new JsonArray();
        for (JsonObject row : rows.subList(from, to)) {
            page.add(row);
        }
        return page;
    }

    private static BigDecimal number(String value) {
        return value == null || value.isEmpty() ? null : new BigDecimal(value);
    }
}
