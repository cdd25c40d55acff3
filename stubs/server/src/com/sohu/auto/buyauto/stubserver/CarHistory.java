package com.sohu.auto.buyauto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's API servers (see StubServer).
 * Routes that keep a user's cars on the server (protocol/carstyle), in this server's memory: the
 * followed styles (style_params adds, style_options removes) and the browsed styles (the _alt
 * twins), and the viewing history by city (city_car_styles adds one, car_type removes a model's),
 * which quote_marker reads back grouped by model, with the style's price in the city and a
 * price-cut flag. (The history upload, synchro_history, is Startup's.)
 */
final class CarHistory {
    private final StubData data;
    private final Catalogue catalogue;
    /** usrId -> followed style ids; usrId -> browsed style ids. */
    private final Map<String, Set<String>> followed = new HashMap<String, Set<String>>();
    private final Map<String, Set<String>> browsed = new HashMap<String, Set<String>>();
    /** usrId -> viewed styles: {cityId, styleId, date, seq}, in viewing order. */
    private final Map<String, List<String[]>> history = new HashMap<String, List<String[]>>();
    private int seq;

    CarHistory(StubData data, Catalogue catalogue) {
        this.data = data;
        this.catalogue = catalogue;
    }

    /** style_params?carStyleIds=&usrId=: follows the styles. */
    JsonElement follow(Call call) {
        return change(followed, call, true);
    }

    /** style_options?carStyleIds=&usrId=: stops following the styles. */
    JsonElement unfollow(Call call) {
        return change(followed, call, false);
    }

    /** style_params_alt?carStyleIds=&usrId=: records browsed styles. */
    JsonElement browse(Call call) {
        return change(browsed, call, true);
    }

    /** style_options_alt?carStyleIds=&usrId=: forgets browsed styles. */
    JsonElement unbrowse(Call call) {
        return change(browsed, call, false);
    }

    private synchronized JsonElement change(Map<String, Set<String>> lists, Call call, boolean add) {
        Set<String> list = lists.computeIfAbsent(user(call), u -> new LinkedHashSet<String>());
        for (String id : call.require("carStyleIds").split(",")) {
            if (add) {
                list.add(data.find("styles", id).get("id").getAsString());
            } else {
                list.remove(id);
            }
        }
        JsonArray result = new JsonArray();
        for (String id : list) {
            result.add(id);
        }
        return result;
    }

    /** city_car_styles?cityId=&carTypeId=&carStyleId=&usrId=: the user viewed the style in the city. */
    JsonElement viewed(Call call) {
        JsonObject style = data.find("styles", call.require("carStyleId"));
        add(user(call), cityId(call.require("cityId")), style.get("id").getAsString());
        return new JsonObject();
    }

    /** car_type?cityId=&carTypeId=&usrId=: forgets the user's views of the model in the city. */
    synchronized JsonElement forget(Call call) {
        String cityId = cityId(call.require("cityId"));
        String modelId = call.require("carTypeId");
        history.getOrDefault(user(call), new ArrayList<String[]>()).removeIf(
                v -> v[0].equals(cityId) && data.find("styles", v[1]).get("modelId").getAsString().equals(modelId));
        return new JsonObject();
    }

    /** quote_marker?cityId=&usrId=&quoteMarker=: the user's viewed styles in the city, grouped by model, latest first. */
    synchronized JsonElement marked(Call call) {
        String cityId = cityId(call.require("cityId"));
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<String, JsonObject>();
        List<String[]> views = new ArrayList<String[]>(history.getOrDefault(user(call), new ArrayList<String[]>()));
        java.util.Collections.reverse(views);
        for (String[] view : views) {
            if (!view[0].equals(cityId)) {
                continue;
            }
            JsonObject style = data.find("styles", view[1]);
            JsonObject model = data.find("models", style.get("modelId").getAsString());
            JsonObject group = groups.get(model.get("id").getAsString());
            if (group == null) {
                group = new JsonObject();
                group.addProperty("carTypeId", model.get("id").getAsString());
                group.addProperty("carTypeName", model.get("name").getAsString());
                group.addProperty("carPicUrl", model.get("img").getAsString());
                group.add("items", new JsonArray());
                groups.put(model.get("id").getAsString(), group);
            }
            String guide = style.get("guidePrice").getAsString();
            String price = catalogue.dealerPrice(style.get("id").getAsString(), cityId);
            JsonObject item = new JsonObject();
            item.addProperty("carStyleId", style.get("id").getAsString());
            item.addProperty("carStyleName", style.get("name").getAsString());
            item.addProperty("browseDate", view[2]);
            item.addProperty("price", (price.equals("0") ? guide : price) + "万");
            item.addProperty("priceRef", guide);
            item.addProperty("flag", CarChoice.cut(price, guide) ? "1" : "0");
            item.addProperty("seqId", view[3]);
            group.getAsJsonArray("items").add(item);
        }
        JsonArray result = new JsonArray();
        for (JsonObject group : groups.values()) {
            result.add(group);
        }
        return result;
    }

    /** Records a view; a style viewed again in the city moves to the end. */
    private synchronized void add(String user, String cityId, String styleId) {
        List<String[]> views = history.computeIfAbsent(user, u -> new ArrayList<String[]>());
        views.removeIf(v -> v[0].equals(cityId) && v[1].equals(styleId));
        views.add(new String[] { cityId, styleId, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                String.valueOf(++seq) });
    }

    private String cityId(String key) {
        return data.city(key).get("id").getAsString();
    }

    private static String user(Call call) {
        String user = call.param("usrId");
        return user == null ? "" : user;
    }
}
