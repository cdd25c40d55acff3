package com.sohu.auto.buyauto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's data set: one JSON array per table in stubs/server/data (brands, series,
 * models, styles, cities, dealers, ...), read from the class path under stubdata/ (where the
 * build copies it) or else from that folder. Rows are JSON objects with a string "id".
 */
public final class StubData {
    private final Map<String, JsonArray> tables = new HashMap<String, JsonArray>();

    public static StubData load() {
        return new StubData();
    }

    /** The rows of a table, read on first use. */
    public synchronized JsonArray table(String name) {
        JsonArray rows = tables.get(name);
        if (rows == null) {
            rows = read(name + ".json").getAsJsonArray();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The row of the table with this id, or StubError NOT_FOUND. */
    public JsonObject find(String table, String id) {
        for (JsonObject row : where(table, "id", id)) {
            return row;
        }
        throw new StubError(StubError.NOT_FOUND, table + " " + id + "不存在");
    }

    /** The rows whose field is this value (or, for an array field, holds it). */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : table(table)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v == null) {
                continue;
            }
            boolean match = false;
            if (v.isJsonArray()) {
                for (JsonElement item : v.getAsJsonArray()) {
                    match |= item.getAsString().equals(value);
                }
            } else {
                match = v.getAsString().equals(value);
            }
            if (match) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** A city named by its id, its administrative code or its name; StubError NOT_FOUND if none. */
    public JsonObject city(String key) {
        for (String field : new String[] { "id", "code", "name" }) {
            for (JsonObject city : where("cities", field, key)) {
                return city;
            }
        }
        throw new StubError(StubError.NOT_FOUND, "城市" + key + "不存在");
    }

    /** The bytes of a file of the data set (a download the stand-in serves as it is). */
    public byte[] file(String name) {
        try (InputStream in = open(name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new StubError(StubError.NOT_FOUND, name + "不存在");
        }
    }

    private static JsonElement read(String file) {
        try (InputStream in = open(file)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static InputStream open(String file) throws IOException {
        InputStream in = StubData.class.getClassLoader().getResourceAsStream("stubdata/" + file);
        return in != null ? in : new FileInputStream("stubs/server/data/" + file);
    }
}
