package com.sohu.auto.buyauto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in for the app's API servers (see StubServer).
 * Routes of articles and banners: a model's articles, newest first, paged after the last id the
 * app has (quote/ArticleListRequest), one article with its pages (quote/ArticleRequest) and the
 * pages themselves (HTML, www.carservice.example/article/{id}_{n}.html), from articles.json; the
 * newest cut-price banner (quote2/BannerRequest) and the home banners in their order
 * (banner/BannerRequest), from banners.json, the picture sized to the resolution sent.
 */
final class Guides {
    private final StubData data;

    Guides(StubData data) {
        this.data = data;
    }

    /** article_list?cityCode=&pageSize=[&lastId=]&modelId=: the next pageSize articles about the model (whole body; STATUS 2, no data, when none are left). */
    JsonElement articles(Call call) {
        List<JsonObject> articles = data.where("articles", "modelIds", call.require("modelId"));
        articles.sort(Comparator.comparing((JsonObject a) -> a.get("createTime").getAsString()).reversed());
        int from = 0;
        if (call.param("lastId") != null) {
            while (from < articles.size() && !articles.get(from).get("id").getAsString().equals(call.param("lastId"))) {
                from++;
            }
            if (from == articles.size()) {
                throw new StubError(StubError.NOT_FOUND, "文章" + call.param("lastId") + "不存在");
            }
            from++;
        }
        JsonArray result = new JsonArray();
        for (JsonElement e : CarChoice.page(articles, String.valueOf(from), call.require("pageSize"))) {
            JsonObject article = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", article.get("id").getAsString());
            row.addProperty("title", article.get("title").getAsString());
            row.addProperty("createTime", article.get("createTime").getAsString());
            row.addProperty("brief", article.get("brief").getAsString());
            row.addProperty("header_img_url", headerImage(article));
            result.add(row);
        }
        return Deals.page(result, result.size() == 0);
    }

    /** article?articleId=: the article with its pages and the models it is about. */
    JsonElement article(Call call) {
        JsonObject article = data.find("articles", call.require("articleId"));
        String id = article.get("id").getAsString();
        JsonObject result = new JsonObject();
        result.addProperty("article_id", id);
        result.addProperty("author", article.get("author").getAsString());
        result.addProperty("source", article.get("source").getAsString());
        result.addProperty("review_count", article.get("reviewCount").getAsString());
        result.addProperty("title", article.get("title").getAsString());
        result.addProperty("brief", article.get("brief").getAsString());
        result.addProperty("header_img_url", headerImage(article));
        result.addProperty("date", article.get("createTime").getAsString());
        List<String> models = new ArrayList<String>();
        for (JsonElement m : article.getAsJsonArray("modelIds")) {
            models.add(m.getAsString());
        }
        result.addProperty("modelIds", String.join(",", models));
        JsonArray pages = new JsonArray();
        JsonArray texts = article.getAsJsonArray("pages");
        for (int i = 0; i < texts.size(); i++) {
            JsonObject page = new JsonObject();
            page.addProperty("index", String.valueOf(i + 1));
            page.addProperty("title", texts.get(i).getAsJsonObject().get("title").getAsString());
            page.addProperty("url", "http://" + StubServer.CARSERVICE + "/article/" + id + "_" + (i + 1) + ".html");
            pages.add(page);
        }
        result.add("sub_pages", pages);
        return result;
    }

    /** /article/{id}_{n}.html: page n of the article. */
    String articlePage(Call call) {
        String[] parts = call.rest.replaceFirst("\\.html$", "").split("_");
        JsonArray pages = data.find("articles", parts[0]).getAsJsonArray("pages");
        int n = parts.length < 2 ? 0 : Integer.parseInt(parts[1]);
        if (n < 1 || n > pages.size()) {
            throw new StubError(StubError.NOT_FOUND, call.rest + "不存在");
        }
        JsonObject page = pages.get(n - 1).getAsJsonObject();
        return ("<html><head><meta charset=\"utf-8\"></head><body><h3>" + page.get("title").getAsString() + "</h3><p>"
                + page.get("text").getAsString() + "</p></body></html>");
    }

    /** cutprice_banner?resolution=: the newest cut-price banner. */
    JsonElement cutPriceBanner(Call call) {
        List<JsonObject> banners = banners("cutprice");
        if (banners.isEmpty()) {
            throw new StubError(StubError.NOT_FOUND, "没有活动");
        }
        banners.sort(Comparator.comparing((JsonObject b) -> b.get("date").getAsString()).reversed());
        JsonObject row = row(banners.get(0), call.require("resolution"));
        JsonObject result = new JsonObject();
        for (String field : new String[] { "activityId", "picUrl", "url" }) {
            result.add(field, row.get(field));
        }
        return result;
    }

    /** banner?resolution=: the home banners in their order. */
    JsonElement homeBanners(Call call) {
        List<JsonObject> banners = banners("home");
        banners.sort(Comparator.comparing((JsonObject b) -> Integer.parseInt(b.get("order").getAsString())));
        JsonArray items = new JsonArray();
        for (JsonObject banner : banners) {
            items.add(row(banner, call.require("resolution")));
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        return result;
    }

    private List<JsonObject> banners(String place) {
        return data.where("banners", "place", place);
    }

    private static JsonObject row(JsonObject banner, String resolution) {
        JsonObject row = new JsonObject();
        row.addProperty("activityId", banner.get("id").getAsString());
        row.addProperty("picUrl", "http://" + StubServer.IMG + "/banner/" + banner.get("id").getAsString() + "_"
                + Integer.parseInt(resolution) + ".png");
        row.addProperty("url", banner.get("url").getAsString());
        row.addProperty("sysDate", banner.get("date").getAsString());
        row.addProperty("title", banner.get("title").getAsString());
        row.addProperty("picOrder", banner.get("order").getAsString());
        return row;
    }

    private static String headerImage(JsonObject article) {
        return "http://" + StubServer.IMG + "/article/" + article.get("id").getAsString() + ".png";
    }
}
