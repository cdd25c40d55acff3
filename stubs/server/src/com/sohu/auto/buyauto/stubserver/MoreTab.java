package com.sohu.auto.buyauto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the "more" tab: the app recommendations on mobile.carportal.example/column/
 * (protocol/more RecommendRequest; rows of the "recommends" table of the column and platform
 * asked), the feedback form (more/FeedbackRequest: kept, answered with the whole body
 * {"STATUS":0,"content":...}) and the feedback SDK's exchange on fb.umeng.example (the stand-in
 * com.umeng.fb's FeedbackSyncRequest): each conversation's user replies are kept, and the
 * developer answers each with an acknowledgement that quotes it; a sync returns the developer
 * replies newer than "since".
 */
public final class MoreTab {
    private final StubData data;
    private final List<Map<String, String>> feedbacks = new ArrayList<Map<String, String>>();
    private final Map<String, JsonArray> userReplies = new HashMap<String, JsonArray>();
    private final Map<String, JsonArray> devReplies = new HashMap<String, JsonArray>();

    MoreTab(StubData data) {
        this.data = data;
    }

    /** The feedback forms received (their parameters), oldest first. */
    public synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<Map<String, String>>(feedbacks);
    }

    /** recommend.at?cid=&platform=&productCatalog=: the apps of that column, TITLE and DESCRIPT GBK-escaped. */
    JsonElement recommend(Call call) {
        String column = call.require("cid");
        String platform = call.require("platform");
        String catalog = call.param("productCatalog");
        JsonArray result = new JsonArray();
        for (JsonObject app : data.where("recommends", "columnId", column)) {
            if (!platform.equals(app.get("platform").getAsString())
                    || catalog != null && !catalog.equals(app.get("productCatalog").getAsString())) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("ID", app.get("id").getAsString());
            row.addProperty("TITLE", gbk(app.get("title").getAsString()));
            row.addProperty("IMAGE_URL", app.get("imageUrl").getAsString());
            row.addProperty("DOWNLOAD_URL", app.get("downloadUrl").getAsString());
            row.addProperty("DESCRIPT", gbk(app.get("descript").getAsString()));
            row.addProperty("SIZE", app.get("size").getAsString());
            row.addProperty("CREATOR_ID", app.get("creatorId").getAsString());
            row.addProperty("CREATOR_NAME", app.get("creatorName").getAsString());
            row.addProperty("CREATOR_DATE", app.get("creatorDate").getAsString());
            row.addProperty("COLUMN_ID", app.get("columnId").getAsString());
            result.add(row);
        }
        return result;
    }

    /** feedback.at[?deviceID=] (type, content, contact, username, deviceId, ...): keeps the form. */
    synchronized JsonElement feedback(Call call) {
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new StubError(StubError.MISSING_PARAM, "反馈内容不能为空");
        }
        if (call.param("deviceId") == null && call.param("deviceID") == null) {
            throw new StubError(StubError.MISSING_PARAM, "缺少参数deviceId");
        }
        feedbacks.add(new HashMap<String, String>(call.params));
        JsonObject body = new JsonObject();
        body.addProperty("STATUS", 0);
        body.addProperty("content", "已收到您的第" + feedbacks.size() + "条反馈");
        return body;
    }

    /**
     * feedback/sync (convId, replies [{content, datetime}], since): keeps the user replies, adds
     * the developer's acknowledgement of each, and returns {devReplies[{content, datetime}]}
     * newer than since.
     */
    synchronized JsonElement feedbackSync(Call call) {
        String conversation = call.require("convId");
        long since;
        JsonArray sent;
        try {
            since = Long.parseLong(call.require("since"));
            sent = JsonParser.parseString(call.require("replies")).getAsJsonArray();
        } catch (NumberFormatException | JsonParseException | IllegalStateException e) {
            throw new StubError(StubError.MISSING_PARAM, "参数格式错误");
        }
        JsonArray users = userReplies.computeIfAbsent(conversation, k -> new JsonArray());
        JsonArray devs = devReplies.computeIfAbsent(conversation, k -> new JsonArray());
        long last = devs.size() == 0 ? 0 : devs.get(devs.size() - 1).getAsJsonObject().get("datetime").getAsLong();
        for (JsonElement e : sent) {
            JsonObject reply = e.getAsJsonObject();
            users.add(reply);
            last = Math.max(Math.max(System.currentTimeMillis(), reply.get("datetime").getAsLong() + 1), last + 1);
            JsonObject answer = new JsonObject();
            answer.addProperty("content", "您好，您的反馈“" + reply.get("content").getAsString()
                    + "”我们已收到，会尽快处理，谢谢！");
            answer.addProperty("datetime", last);
            devs.add(answer);
        }
        JsonArray newer = new JsonArray();
        for (JsonElement e : devs) {
            if (e.getAsJsonObject().get("datetime").getAsLong() > since) {
                newer.add(e);
            }
        }
        JsonObject result = new JsonObject();
        result.add("devReplies", newer);
        return result;
    }

    static String gbk(String s) {
        try {
            return URLEncoder.encode(s, "GBK");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
