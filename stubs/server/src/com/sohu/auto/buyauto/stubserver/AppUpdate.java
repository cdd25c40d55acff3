package com.sohu.auto.buyauto.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's API servers (see StubServer).
 * Routes of the update check on download.example/download/apk/: the version file
 * (protocol/appstats AppVersionRequest, body {"STATUS":0,"INFO":{...}}) from the row of the
 * appversions table, and the package it names (RawRequest), the data file of the row's "file".
 */
final class AppUpdate {
    private final StubData data;

    AppUpdate(StubData data) {
        this.data = data;
    }

    /** buyauto_version.json: the whole body, the latest version under INFO. */
    JsonElement version(Call call) {
        JsonObject info = data.find("appversions", "buyauto").deepCopy();
        info.remove("id");
        info.remove("file");
        JsonObject body = new JsonObject();
        body.addProperty("STATUS", 0);
        body.add("INFO", info);
        return body;
    }

    /** A package a version row names by its file; StubError NOT_FOUND for any other name. */
    byte[] download(Call call) {
        if (data.where("appversions", "file", call.rest).isEmpty()) {
            throw new StubError(StubError.NOT_FOUND, call.rest + "不存在");
        }
        return data.file(call.rest);
    }
}
