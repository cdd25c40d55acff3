package com.sohu.auto.buyauto.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One request as the stand-in received it: host and path from the absolute URI the app sends to
 * its proxy, the query parameters (UTF-8, as the client escapes the URI) and the form parameters
 * of a POST (in the charset its Content-Type names, else GBK, the app's form charset).
 */
public final class Call {
    public String method;
    public String host;
    public String path;
    /** For a route whose path ends in '*': the part of the path after the prefix. */
    public String rest;
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    public final Map<String, String> headers = new LinkedHashMap<String, String>();
    public byte[] body;

    static Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        for (Map.Entry<String, java.util.List<String>> h : exchange.getRequestHeaders().entrySet()) {
            call.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
        }
        URI uri = exchange.getRequestURI();
        call.host = uri.getHost();
        if (call.host == null) {
            String host = call.header("Host");
            call.host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        }
        call.path = uri.getPath();
        decode(uri.getRawQuery(), StandardCharsets.UTF_8, call.params);
        call.body = readAll(exchange.getRequestBody());
        String type = call.header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            Charset charset = StubServer.GBK;
            if (type.contains("charset=")) {
                charset = Charset.forName(type.split("charset=")[1].trim());
            }
            decode(new String(call.body, StandardCharsets.ISO_8859_1), charset, call.params);
        }
        return call;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    /** A query or form parameter, or null when the request does not send it. */
    public String param(String name) {
        return params.get(name);
    }

    /** A parameter the request must send: without it the answer is STATUS 1. */
    public String require(String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new StubError(StubError.MISSING_PARAM, "缺少参数" + name);
        }
        return value;
    }

    private static void decode(String query, Charset charset, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, charset), URLDecoder.decode(value, charset));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
