package com.sohu.auto.buyauto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's API servers (see StubServer).
 * Routes the app sends at start-up: the region menu (protocol/order MenuUrlRequest), the area
 * list by province (city/TimeValidRequest), the codes of the cities with quotes
 * (city/AreaRequest), the statistics line
 * (appstats/LogAddRequest), the app-user registration (appuser/RegisterAppUserRequest) and the
 * browsing-history upload (carstyle/SynchroHistoryRequest). Cities come from the "cities" table,
 * grouped by the "provinces" table; a city has quotes when a dealer of the "dealers" table is
 * there. The log lines, app users and uploaded histories are kept.
 */
public final class Startup {
    private final StubData data;
    private final List<String> logLines = new ArrayList<String>();
    private final Map<String, String> appUserCities = new HashMap<String, String>();
    private final Map<String, Set<String>> histories = new HashMap<String, Set<String>>();

    Startup(StubData data) {
        this.data = data;
    }

    /** The statistics lines received (LogAddRequest's content), oldest first. */
    public synchronized List<String> logLines() {
        return new ArrayList<String>(logLines);
    }

    /** The city code a user registered with (RegisterAppUserRequest), or null. */
    public synchronized String appUserCity(String userId) {
        return appUserCities.get(userId);
    }

    /** The "cityId/carStyleId" entries a user's history uploads hold. */
    public synchronized Set<String> history(String userId) {
        Set<String> entries = histories.get(userId);
        return entries == null ? new LinkedHashSet<String>() : new LinkedHashSet<String>(entries);
    }

    /** menu: the menu page addresses, one {menuUrl} per row of the "menus" table. */
    JsonElement menu(Call call) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.table("menus")) {
            JsonObject row = new JsonObject();
            row.addProperty("menuUrl", e.getAsJsonObject().get("menuUrl").getAsString());
            result.add(row);
        }
        return result;
    }

    /** area_list: each province {provId, provName, cities[{cityId (the city code), cityName}]}. */
    JsonElement areaList(Call call) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.table("provinces")) {
            JsonObject province = e.getAsJsonObject();
            JsonArray cities = new JsonArray();
            for (JsonElement id : province.getAsJsonArray("cityIds")) {
                JsonObject city = data.find("cities", id.getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("cityId", city.get("code").getAsString());
                row.addProperty("cityName", city.get("name").getAsString());
                cities.add(row);
            }
            JsonObject row = new JsonObject();
            row.addProperty("provId", province.get("id").getAsString());
            row.addProperty("provName", province.get("name").getAsString());
            row.add("cities", cities);
            result.add(row);
        }
        return result;
    }

    /** all_cities: the codes of the cities with quotes, comma-separated. */
    JsonElement quoteAreas(Call call) {
        StringBuilder codes = new StringBuilder();
        for (JsonObject city : quoteCities()) {
            codes.append(codes.length() == 0 ? "" : ",").append(city.get("code").getAsString());
        }
        return new JsonPrimitive(codes.toString());
    }

    /** logadd (content, bodys, headers): keeps the line. */
    synchronized JsonElement logAdd(Call call) {
        logLines.add(call.require("content"));
        return new JsonObject();
    }

    /** app_user_register?cityCode=&usrId=&type=: keeps the user's city. */
    synchronized JsonElement registerAppUser(Call call) {
        String city = data.city(call.require("cityCode")).get("code").getAsString();
        appUserCities.put(call.require("usrId"), city);
        return new JsonObject();
    }

    /** synchro_history (data: [{cityId, items[{carTypeId, carStyleId}]}], usrId): keeps the entries. */
    synchronized JsonElement synchroHistory(Call call) {
        String userId = call.require("usrId");
        Set<String> entries = new LinkedHashSet<String>();
        try {
            for (JsonElement g : JsonParser.parseString(call.require("data")).getAsJsonArray()) {
                JsonObject group = g.getAsJsonObject();
                String city = group.get("cityId").getAsString();
                for (JsonElement item : group.getAsJsonArray("items")) {
                    String style = item.getAsJsonObject().get("carStyleId").getAsString();
                    data.find("styles", style);
                    entries.add(city + "/" + style);
                }
            }
        } catch (JsonParseException | IllegalStateException | NullPointerException e) {
            throw new StubError(StubError.MISSING_PARAM, "data格式错误");
        }
        Set<String> kept = histories.get(userId);
        if (kept == null) {
            histories.put(userId, entries);
        } else {
            kept.addAll(entries);
        }
        return new JsonObject();
    }

    private List<JsonObject> quoteCities() {
        List<JsonObject> cities = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("cities")) {
            JsonObject city = e.getAsJsonObject();
            if (!data.where("dealers", "cityId", city.get("id").getAsString()).isEmpty()) {
                cities.add(city);
            }
        }
        return cities;
    }
}
