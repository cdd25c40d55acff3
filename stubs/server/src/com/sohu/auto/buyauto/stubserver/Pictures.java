package com.sohu.auto.buyauto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the stand-in for the app's API servers (see StubServer).
 * Routes of a model's pictures on www.autoapp.example/api/service/ (pic/PicTypeRequest,
 * pic/PicListRequest) and the picture files on img.autoapp.example. pics.json lists the pictures of
 * each model by class (1 外观, 2 内饰, 3 其他); the classes come with class 0 (全部, every
 * picture), which the app drops. Files: img.autoapp.example/{kind}/{id}[_{size}][.ext] is
 * stubdata img/{kind}/{id}.png (plain placeholders: pictures, model and brand images, banners,
 * article headers), whatever size the app asks for.
 */
final class Pictures {
    static final String[] CLASSES = { "全部", "外观", "内饰", "其他" };
    private final StubData data;

    Pictures(StubData data) {
        this.data = data;
    }

    /** model_pic_type?m=modelId: the picture classes of the model with their counts. */
    JsonElement types(Call call) {
        String modelId = data.find("models", call.require("m")).get("id").getAsString();
        List<JsonObject> pics = data.where("pics", "modelId", modelId);
        JsonArray result = new JsonArray();
        for (int type = 0; type < CLASSES.length; type++) {
            int count = 0;
            for (JsonObject pic : pics) {
                count += type == 0 || pic.get("type").getAsString().equals(String.valueOf(type)) ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.addProperty("ID", type);
            row.addProperty("N", CLASSES[type]);
            row.addProperty("PICCOUNT", count);
            result.add(row);
        }
        return result;
    }

    /** model_pic?m=modelId&type=&s=&l=: from offset s, at most l pictures of the class, each URL with its size token (id_200.png), which the viewer swaps for 600. */
    JsonElement list(Call call) {
        String modelId = data.find("models", call.require("m")).get("id").getAsString();
        String type = call.require("type");
        List<JsonObject> pics = data.where("pics", "modelId", modelId);
        pics.removeIf(pic -> !type.equals("0") && !pic.get("type").getAsString().equals(type));
        JsonArray page = new JsonArray();
        for (JsonElement e : CarChoice.page(pics, call.require("s"), call.param("l"))) {
            JsonObject row = new JsonObject();
            row.addProperty("N", e.getAsJsonObject().get("name").getAsString());
            row.addProperty("URL", "http://" + StubServer.IMG + "/pic/" + e.getAsJsonObject().get("id").getAsString() + "_200.png");
            page.add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("TOTAL", pics.size());
        result.add("PICS", page);
        return result;
    }

    /** img.autoapp.example/{kind}/{id}[_{size}][.ext]: the placeholder picture. */
    byte[] file(Call call) {
        String[] parts = call.rest.split("/");
        if (parts.length != 2 || parts[0].isEmpty() || parts[0].startsWith(".")) {
            throw new StubError(StubError.NOT_FOUND, call.rest + "不存在");
        }
        return data.file("img/" + parts[0] + "/" + parts[1].split("[_.]")[0] + ".png");
    }
}
