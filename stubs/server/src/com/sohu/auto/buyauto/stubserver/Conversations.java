package com.sohu.auto.buyauto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the conversation with the salesperson and the price cuts on www.autoapp.example and
 * www.carservice.example/api/service/: a message sent (protocol/cutprice MessageUpload,
 * multipart), the count and list of the messages a user has not received yet (CutPriceTotalRequest,
 * CutPriceListRequest: each conversation with its new items; a list call delivers them), the
 * start-up check (CutPriceMessageRequest), the salesperson's profile (dealer/AgencyDetailRequest),
 * taking the voucher of a quote (q/IntentRequest) and the quote detail (quote2/QuoteDetailRequest). Salespeople and their quotes are the rows of the "quotes"
 * table (manId, dealerId, styleId) with the dealer's price for the style (dealers.prices).
 * Conversations are kept per user (usrId, or the device's usrMarker before login), salesperson
 * and pid: each message the user sends gets the salesperson's reply, made from the quote (dealer
 * and style names, the dealer's price, the promotion), and the first one also a price cut: a quote
 * card (messType 2) 1% under the dealer's price, its costs as the quote detail (Quotes) gives them.
 */
public final class Conversations {
    static final Charset GBK = Charset.forName("GBK");
    static final BigDecimal CUT = new BigDecimal("0.99");

    /** One conversation: its messages, both sides, as the JSON items CutPriceListResponse reads. */
    static final class Conversation {
        String owner;
        String manId;
        String pid;
        JsonObject quote;
        int messType;
        String started;
        final List<JsonObject> messages = new ArrayList<JsonObject>();
        final List<JsonObject> pending = new ArrayList<JsonObject>();
        byte[] lastSound;
    }

    private final StubData data;
    private final Accounts accounts;
    private final Map<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();
    private final Map<String, String> vouchers = new HashMap<String, String>();
    private final Map<String, String> subscriptions = new HashMap<String, String>();
    private int nextId = 1;

    Conversations(StubData data, Accounts accounts) {
        this.data = data;
        this.accounts = accounts;
    }

    /** The texts (or, for voice, "[语音]"+duration) of a conversation, both sides, in order. */
    public synchronized List<String> messages(String userId, String manId, String pid) {
        List<String> texts = new ArrayList<String>();
        Conversation c = conversations.get(userId + "|" + manId + "|" + pid);
        if (c != null) {
            for (JsonObject m : c.messages) {
                texts.add(m.get("messType").getAsInt() == 1 ? "[语音]" + m.get("duration").getAsInt()
                        : decode(m.get("content").getAsString()));
            }
        }
        return texts;
    }

    /** The bytes of the last voice message the user sent in a conversation, or null. */
    public synchronized byte[] lastSound(String userId, String manId, String pid) {
        Conversation c = conversations.get(userId + "|" + manId + "|" + pid);
        return c == null ? null : c.lastSound;
    }

    /** cutprice_message_send (multipart usrId, manId, messType, content, sound, pid, marking, duration). */
    synchronized JsonElement send(Call call) {
        Map<String, byte[]> parts = multipart(call);
        String userId = text(parts, "usrId");
        String manId = text(parts, "manId");
        String messType = text(parts, "messType");
        String pid = text(parts, "pid");
        if (userId.isEmpty() || userId.equals("null")) {
            throw new StubError(StubError.MISSING_PARAM, "请先登录");
        }
        JsonObject quote = quoteOf(manId, pid);
        String content = parts.containsKey("content") ? new String(parts.get("content"), GBK) : "";
        int duration = 0;
        try {
            duration = Integer.parseInt(text(parts, "duration"));
        } catch (NumberFormatException e) {
            throw new StubError(StubError.MISSING_PARAM, "缺少参数duration");
        }
        if ("0".equals(messType) && content.trim().isEmpty()) {
            throw new StubError(StubError.MISSING_PARAM, "消息内容不能为空");
        }
        if ("1".equals(messType) && (parts.get("sound") == null || parts.get("sound").length == 0)) {
            throw new StubError(StubError.MISSING_PARAM, "缺少语音文件");
        }
        if (!"0".equals(messType) && !"1".equals(messType)) {
            throw new StubError(StubError.MISSING_PARAM, "消息类型错误");
        }
        Conversation c = conversation(userId, manId, pid, quote, 0);
        boolean first = c.messages.isEmpty();
        JsonObject mine = item(c, 0, Integer.parseInt(messType), content, duration);
        if ("1".equals(messType)) {
            c.lastSound = parts.get("sound");
        }
        c.messages.add(mine);
        JsonObject dealer = data.find("dealers", quote.get("dealerId").getAsString());
        String style = styleName(quote);
        String price = dealerPrice(quote);
        String reply = "1".equals(messType)
                ? "收到您" + duration + "秒的语音留言。" + style + "现在" + dealer.get("name").getAsString() + "的报价是" + price + "万元，欢迎到店试驾。"
                : first ? "您好，我是" + dealer.get("name").getAsString() + "的" + quote.get("salesName").getAsString() + "。"
                        + style + "目前报价" + price + "万元，" + quote.get("promotionContent").getAsString() + "。"
                        : "关于“" + content + "”：" + style + "在" + dealer.get("name").getAsString() + "报价" + price
                                + "万元，详情请致电" + quote.get("salesPhone").getAsString() + "。";
        deliver(c, item(c, 1, 0, reply, 0));
        if (first) {
            JsonObject card = item(c, 1, 2, "", 0);
            card.add("priceOrder", priceOrder(quote, card.get("curId").getAsString()));
            deliver(c, card);
        }
        JsonObject result = new JsonObject();
        result.addProperty("curId", mine.get("curId").getAsString());
        result.addProperty("cutPriceTime", mine.get("cutPriceTime").getAsString());
        return result;
    }

    /** cutprice_total?[userId=]&usrMarker=&platform=&cityCode=: {total} messages not yet received. */
    synchronized JsonElement total(Call call) {
        int total = 0;
        for (Conversation c : owned(call)) {
            total += c.pending.size();
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", total);
        return result;
    }

    /** cutprice_list?[userId=]&usrMarker=&platform=&cityCode=: the conversations with new items; delivers them. */
    synchronized JsonElement list(Call call) {
        JsonArray result = new JsonArray();
        for (Conversation c : owned(call)) {
            if (c.pending.isEmpty()) {
                continue;
            }
            JsonObject o = new JsonObject();
            JsonObject last = c.pending.get(c.pending.size() - 1);
            boolean quoted = c.quote != null;
            o.addProperty("sellerName", last.get("sellerName").getAsString());
            o.addProperty("dealerName", last.get("dealerName").getAsString());
            o.addProperty("dealerType", last.get("dealerType").getAsString());
            o.addProperty("pid", c.pid);
            o.addProperty("manId", c.manId);
            o.addProperty("userId", c.owner.startsWith("dev:") ? "0" : c.owner);
            // the system conversation (no quote) speaks as the app: 买车宝的消息
            o.addProperty("brandName", MoreTab.gbk(quoted ? names(c.quote)[0] : "买车宝"));
            o.addProperty("carTypeName", quoted ? MoreTab.gbk(names(c.quote)[1]) : "");
            o.addProperty("carStyleName", quoted ? MoreTab.gbk(names(c.quote)[2]) : "");
            o.addProperty("messCount", c.pending.size());
            o.addProperty("messTime", last.get("cutPriceTime").getAsString());
            o.addProperty("cutPriceTime", c.started);
            String phone = c.owner.startsWith("dev:") ? null : accounts.phoneOf(c.owner);
            o.addProperty("userPhone", phone == null ? "" : phone);
            o.addProperty("carStyleId", quoted ? c.quote.get("styleId").getAsString() : "");
            o.addProperty("messType", c.messType);
            o.addProperty("sellerPic", "");
            JsonArray items = new JsonArray();
            for (JsonObject m : c.pending) {
                items.add(m);
            }
            o.add("items", items);
            c.pending.clear();
            result.add(o);
        }
        return result;
    }

    /**
     * cutprice_messages?usrMarker=&messType=&platform=0&cityCode=[&usrId=]: the start-up check.
     * messType 0 is a device's first: it gets a system message (messType 1 conversation) naming
     * the quotes of its city.
     */
    synchronized JsonElement check(Call call) {
        String userId = call.param("usrId");
        String owner = userId == null || userId.isEmpty() ? "dev:" + call.require("usrMarker") : userId;
        JsonObject city = data.city(call.require("cityCode"));
        subscriptions.put(owner, city.get("code").getAsString());
        if ("0".equals(call.require("messType"))) {
            int dealers = data.where("dealers", "cityId", city.get("id").getAsString()).size();
            Conversation c = conversation(owner, "", "", null, 1);
            deliver(c, item(c, 1, 0, "欢迎使用买车！" + city.get("name").getAsString() + "有" + dealers
                    + "家经销商为您报价，降价消息会第一时间通知您。", 0));
        }
        return new JsonObject();
    }

    /** agency_detail?manId=: the salesperson {manId, realName, sellerPic, sellerPhone, dealerName, dealerId, lonlat, dealerType}. */
    JsonElement agencyDetail(Call call) {
        JsonObject quote = quoteOf(call.require("manId"), null);
        JsonObject dealer = data.find("dealers", quote.get("dealerId").getAsString());
        JsonObject d = new JsonObject();
        d.addProperty("manId", Integer.parseInt(quote.get("manId").getAsString()));
        d.addProperty("realName", MoreTab.gbk(quote.get("salesName").getAsString()));
        d.addProperty("sellerPic", "");
        d.addProperty("sellerPhone", quote.get("salesPhone").getAsString());
        d.addProperty("dealerName", MoreTab.gbk(dealer.get("name").getAsString()));
        d.addProperty("dealerId", Integer.parseInt(dealer.get("id").getAsString()));
        d.addProperty("lonlat", opt(dealer, "mapInfo", ""));
        d.addProperty("dealerType", Integer.parseInt(opt(dealer, "dealerType", "0")));
        return d;
    }

    /**
     * quote_detail?[quoteId=][&manId=&carStyleId=][&usrId=]&ddpIdFlag=1: the quote (by id, else the
     * salesperson's quote of the style) at the dealer's price, its total as the quote lists give it;
     * offerId is the user's voucher once taken (intent), else the quote's ("0": none yet).
     */
    synchronized JsonElement detail(Call call) {
        String quoteId = call.param("quoteId");
        JsonObject quote = quoteId == null ? quoteOf(call.require("manId"), call.require("carStyleId"))
                : data.find("quotes", quoteId);
        JsonObject dealer = data.find("dealers", quote.get("dealerId").getAsString());
        String price = dealerPrice(quote);
        JsonObject o = priceOrder(quote, "");
        o.addProperty("quotePrice", price);
        o.addProperty("priceInvoice", price);
        o.addProperty("acquisitionTax", acquisitionTax(price));
        BigDecimal total = new BigDecimal(price).add(new BigDecimal(acquisitionTax(price)));
        for (String fee : new String[] { "otherExp", "tax", "cartellinoExp", "compulsoryInsurance", "decorateExp" }) {
            total = total.add(new BigDecimal(quote.get(fee).getAsString()));
        }
        total = total.add(new BigDecimal(quote.get("pingAnExp").getAsString())
                .min(new BigDecimal(quote.get("lifeInsuranceExp").getAsString()))
                .min(new BigDecimal(quote.get("pacificInsuranceExp").getAsString())));
        o.addProperty("totalPrice", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        o.addProperty("manId", quote.get("manId").getAsString());
        o.addProperty("salesName", MoreTab.gbk(quote.get("salesName").getAsString()));
        o.addProperty("salesPhone", quote.get("salesPhone").getAsString());
        o.addProperty("dealerType", opt(dealer, "dealerType", "0"));
        o.addProperty("zhName", MoreTab.gbk(dealer.get("name").getAsString()));
        o.addProperty("sellerPic", "");
        o.addProperty("quoteTitle", MoreTab.gbk(quote.get("quoteTitle").getAsString()));
        o.addProperty("promotionTitle", MoreTab.gbk(quote.get("promotionTitle").getAsString()));
        String voucher = vouchers.get(call.param("usrId") + "|" + quote.get("id").getAsString());
        if (voucher != null) {
            o.addProperty("offerId", voucher);
        }
        return o;
    }

    /** intent?source=&usrId=&quoteId=&...: the voucher of the quote for the user {voucher}, the same on a repeat. */
    synchronized JsonElement intent(Call call) {
        String userId = call.require("usrId");
        if (userId.equals("null")) {
            throw new StubError(StubError.MISSING_PARAM, "请先登录");
        }
        JsonObject quote = data.find("quotes", call.require("quoteId"));
        String key = userId + "|" + quote.get("id").getAsString();
        String voucher = vouchers.get(key);
        if (voucher == null) {
            voucher = Accounts.md5(key).substring(0, 8).toUpperCase();
            vouchers.put(key, voucher);
        }
        JsonObject result = new JsonObject();
        result.addProperty("voucher", voucher);
        return result;
    }

    private List<Conversation> owned(Call call) {
        String userId = call.param("userId");
        String marker = call.param("usrMarker");
        if ((userId == null || userId.isEmpty()) && (marker == null || marker.isEmpty())) {
            throw new StubError(StubError.MISSING_PARAM, "缺少参数usrMarker");
        }
        List<Conversation> found = new ArrayList<Conversation>();
        for (Conversation c : conversations.values()) {
            if (marker != null && !marker.isEmpty() && c.owner.equals("dev:" + marker)
                    || userId != null && !userId.isEmpty() && c.owner.equals(userId)) {
                found.add(c);
            }
        }
        return found;
    }

    private Conversation conversation(String owner, String manId, String pid, JsonObject quote, int messType) {
        String key = owner + "|" + manId + "|" + pid;
        Conversation c = conversations.get(key);
        if (c == null) {
            c = new Conversation();
            c.owner = owner;
            c.manId = manId;
            c.pid = pid;
            c.quote = quote;
            c.messType = messType;
            c.started = now();
            conversations.put(key, c);
        }
        return c;
    }

    private void deliver(Conversation c, JsonObject item) {
        c.messages.add(item);
        c.pending.add(item);
    }

    /** A message item; marking 0 the user's, 1 the salesperson's (or the system's). */
    private JsonObject item(Conversation c, int marking, int messType, String content, int duration) {
        JsonObject m = new JsonObject();
        m.addProperty("curId", String.valueOf(nextId++));
        m.addProperty("content", MoreTab.gbk(content));
        m.addProperty("soundUrl", "");
        m.addProperty("marking", marking);
        m.addProperty("cutPriceTime", now());
        if (c.quote != null) {
            JsonObject dealer = data.find("dealers", c.quote.get("dealerId").getAsString());
            m.addProperty("sellerName", MoreTab.gbk(c.quote.get("salesName").getAsString()));
            m.addProperty("dealerName", MoreTab.gbk(dealer.get("name").getAsString()));
            m.addProperty("dealerType", opt(dealer, "dealerType", "0"));
        } else {
            m.addProperty("sellerName", MoreTab.gbk("系统消息"));
            m.addProperty("dealerName", "");
            m.addProperty("dealerType", "0");
        }
        m.addProperty("messType", messType);
        m.addProperty("duration", duration);
        return m;
    }

    /** The quote fields a price card and the quote detail share, the price cut 1% under the dealer's price. */
    private JsonObject priceOrder(JsonObject quote, String curId) {
        String[] names = names(quote);
        String price = new BigDecimal(dealerPrice(quote)).multiply(CUT).setScale(2, RoundingMode.HALF_UP).toPlainString();
        JsonObject o = new JsonObject();
        o.addProperty("title", MoreTab.gbk(quote.get("quoteTitle").getAsString()));
        o.addProperty("quoteId", quote.get("id").getAsString());
        o.addProperty("quotePrice", price);
        o.addProperty("brandName", MoreTab.gbk(names[0]));
        o.addProperty("carTypeName", MoreTab.gbk(names[1]));
        o.addProperty("carStyleName", MoreTab.gbk(names[2]));
        o.addProperty("brandId", names[3]);
        o.addProperty("carTypeId", names[4]);
        o.addProperty("carStyleId", quote.get("styleId").getAsString());
        o.addProperty("acquisitionTax", acquisitionTax(price));
        for (String fee : new String[] { "cartellinoExp", "decorateExp", "lifeInsuranceExp", "otherExp",
                "pacificInsuranceExp", "pingAnExp", "tax", "compulsoryInsurance" }) {
            o.addProperty(fee, quote.get(fee).getAsString());
        }
        o.addProperty("otherInfo", "");
        o.addProperty("priceInvoice", price);
        o.addProperty("maintainHour", quote.get("maintainHour").getAsString());
        o.addProperty("maintainTime", quote.get("maintainTime").getAsString());
        o.addProperty("benzineCard", quote.get("benzineCard").getAsString());
        o.addProperty("other", MoreTab.gbk(quote.get("other").getAsString()));
        o.addProperty("abateTime", quote.get("abateTime").getAsString());
        o.addProperty("priceM", dealerPrice(quote));
        o.addProperty("priceN", price);
        o.addProperty("isCredit", "0");
        o.addProperty("isPermutation", "0");
        o.addProperty("isOfferService", "0");
        o.addProperty("isNeedAccept", quote.get("isNeedAccept").getAsString());
        o.addProperty("promotionContent", MoreTab.gbk(quote.get("promotionContent").getAsString()));
        o.addProperty("distillCarType", quote.get("distillCarType").getAsString());
        o.addProperty("offerId", quote.get("offerId").getAsString());
        return o;
    }

    /** The salesperson's quote: of this pid (a quote id or a style id) if it has one, else the first. */
    private JsonObject quoteOf(String manId, String pid) {
        List<JsonObject> quotes = data.where("quotes", "manId", manId == null ? "" : manId);
        if (quotes.isEmpty()) {
            throw new StubError(StubError.NOT_FOUND, "销售" + manId + "不存在");
        }
        for (JsonObject q : quotes) {
            if (q.get("id").getAsString().equals(pid) || q.get("styleId").getAsString().equals(pid)) {
                return q;
            }
        }
        return quotes.get(0);
    }

    /** brand, model and style names and the brand and model ids of the quote's style. */
    private String[] names(JsonObject quote) {
        JsonObject style = data.find("styles", quote.get("styleId").getAsString());
        JsonObject model = data.find("models", style.get("modelId").getAsString());
        JsonObject series = data.find("series", model.get("seriesId").getAsString());
        JsonObject brand = data.find("brands", series.get("brandId").getAsString());
        return new String[] { brand.get("name").getAsString(), model.get("name").getAsString(),
                style.get("name").getAsString(), brand.get("id").getAsString(), model.get("id").getAsString() };
    }

    private String styleName(JsonObject quote) {
        String[] names = names(quote);
        return names[1] + names[2];
    }

    private String dealerPrice(JsonObject quote) {
        JsonElement price = data.find("dealers", quote.get("dealerId").getAsString()).getAsJsonObject("prices")
                .get(quote.get("styleId").getAsString());
        return price == null ? data.find("styles", quote.get("styleId").getAsString()).get("guidePrice").getAsString()
                : price.getAsString();
    }

    /** The purchase tax of a price, as the quote detail gives it: price / 1.13 * 10%, in 10,000 yuan. */
    private static String acquisitionTax(String price) {
        return new BigDecimal(price).multiply(new BigDecimal("0.1")).divide(new BigDecimal("1.13"), 2, RoundingMode.HALF_UP)
                .toPlainString();
    }

    private static String opt(JsonObject row, String field, String fallback) {
        JsonElement v = row.get(field);
        return v == null ? fallback : v.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String decode(String gbk) {
        return URLDecoder.decode(gbk, GBK);
    }

    private static String text(Map<String, byte[]> parts, String name) {
        byte[] value = parts.get(name);
        if (value == null) {
            throw new StubError(StubError.MISSING_PARAM, "缺少参数" + name);
        }
        return new String(value, StandardCharsets.ISO_8859_1).trim();
    }

    /** The parts of a multipart/form-data body by name (their bytes). */
    private static Map<String, byte[]> multipart(Call call) {
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new StubError(StubError.MISSING_PARAM, "不是multipart请求");
        }
        byte[] delimiter = ("--" + type.substring(at + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body;
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headers = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headers);
            if (next < 0 || headers > body.length) {
                break;
            }
            int blank = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headers);
            if (blank < 0 || blank > next) {
                break;
            }
            String head = new String(body, headers, blank - headers, StandardCharsets.ISO_8859_1);
            int name = head.indexOf("name=\"");
            if (name >= 0) {
                int end = next - 2 >= blank + 4 ? next - 2 : blank + 4;
                byte[] value = new byte[end - (blank + 4)];
                System.arraycopy(body, blank + 4, value, 0, value.length);
                parts.put(head.substring(name + 6, head.indexOf('"', name + 6)), value);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
