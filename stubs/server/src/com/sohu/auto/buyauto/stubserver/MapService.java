package com.sohu.auto.buyauto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's API servers (see StubServer).
 * Routes of the map service on api.fentetix.com/engine/api/: reverse geocoding
 * (protocol/map SogouRegeocoderRequest) and coordinate translation (TranslateRequest). Both answer
 * the service's own body, {"status":"ok","response":{...}}, or {"status":"error"}. Map coordinates
 * are metres on the WGS84 Mercator projection; a point is reverse-geocoded to the nearest place of
 * the "places" table within MAX_KM.
 */
final class MapService {
    static final double A = 6378137.0;
    static final double E = 0.0818191908426;
    static final double MAX_KM = 50.0;
    private final StubData data;

    MapService(StubData data) {
        this.data = data;
    }

    /**
     * regeocoder/json?points=x,y[;x,y...]&type=0|1: type 0 sends map coordinates, type 1 longitude
     * and latitude in degrees. One row {province, city, address} per point.
     */
    JsonElement regeocode(Call call) {
        String type = call.param("type");
        String points = call.param("points");
        if (points == null || points.isEmpty() || !("0".equals(type) || "1".equals(type))) {
            return error();
        }
        JsonArray rows = new JsonArray();
        for (String point : points.split(";")) {
            double[] xy = parse(point);
            if (xy == null) {
                return error();
            }
            double[] lonLat = "0".equals(type) ? toLonLat(xy[0], xy[1]) : xy;
            JsonObject place = nearest(lonLat[0], lonLat[1]);
            if (place == null) {
                return error();
            }
            JsonObject row = new JsonObject();
            row.addProperty("province", place.get("province").getAsString());
            row.addProperty("city", place.get("city").getAsString());
            row.addProperty("address", place.get("address").getAsString());
            rows.add(row);
        }
        JsonObject response = new JsonObject();
        response.add("data", rows);
        return ok(response);
    }

    /**
     * translate/json?type=2&points=lon,lat[;lon,lat...]: degrees to map coordinates, one {x, y}
     * per point in the order sent. Other types are not served.
     */
    JsonElement translate(Call call) {
        String points = call.param("points");
        if (!"2".equals(call.param("type")) || points == null || points.isEmpty()) {
            return error();
        }
        JsonArray result = new JsonArray();
        for (String point : points.split(";")) {
            double[] lonLat = parse(point);
            if (lonLat == null || Math.abs(lonLat[1]) >= 85) {
                return error();
            }
            double[] xy = toMercator(lonLat[0], lonLat[1]);
            JsonObject p = new JsonObject();
            p.addProperty("x", xy[0]);
            p.addProperty("y", xy[1]);
            result.add(p);
        }
        JsonObject response = new JsonObject();
        response.add("points", result);
        return ok(response);
    }

    static double[] toMercator(double lon, double lat) {
        double phi = Math.toRadians(lat);
        double esin = E * Math.sin(phi);
        double y = A * Math.log(Math.tan(Math.PI / 4 + phi / 2) * Math.pow((1 - esin) / (1 + esin), E / 2));
        return new double[] { A * Math.toRadians(lon), y };
    }

    static double[] toLonLat(double x, double y) {
        double t = Math.exp(-y / A);
        double phi = Math.PI / 2 - 2 * Math.atan(t);
        for (int i = 0; i < 10; i++) {
            double esin = E * Math.sin(phi);
            phi = Math.PI / 2 - 2 * Math.atan(t * Math.pow((1 - esin) / (1 + esin), E / 2));
        }
        return new double[] { Math.toDegrees(x / A), Math.toDegrees(phi) };
    }

    /** The nearest place within MAX_KM, or null. */
    private JsonObject nearest(double lon, double lat) {
        JsonObject best = null;
        double bestKm = MAX_KM;
        for (JsonElement e : data.table("places")) {
            JsonObject place = e.getAsJsonObject();
            double km = distanceKm(lon, lat, place.get("lon").getAsDouble(), place.get("lat").getAsDouble());
            if (km <= bestKm) {
                best = place;
                bestKm = km;
            }
        }
        return best;
    }

    static double distanceKm(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    private static double[] parse(String point) {
        String[] parts = point.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[] { Double.parseDouble(parts[0]), Double.parseDouble(parts[1]) };
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject ok(JsonObject response) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "ok");
        body.add("response", response);
        return body;
    }

    private static JsonObject error() {
        JsonObject body = new JsonObject();
        body.addProperty("status", "error");
        return body;
    }
}
