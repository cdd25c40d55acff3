package com.sohu.auto.buyauto.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the app's API servers: every host the app's request classes name (HOSTS).
 * The app reaches it as its HTTP proxy (the APN row's proxy and port), so each request arrives
 * with its absolute URI and is dispatched by host and path. Answers are built from the data set
 * in stubs/server/data (see StubData) and from what the request sends, in the envelope
 * framework.protocol.JsonResponse reads: {"STATUS":0,"RESULT":...} on success,
 * {"STATUS":1,"ERRCODE":n,"ERRMSG":"..."} when a handler throws StubError, encoded in GBK
 * (Content-Type says charset=GBK). A known host with no route for the path gets HTTP 404; a host
 * not in HOSTS gets 502, as from a proxy that cannot reach it.
 *
 * Adding a route: add one line to the route table in routes():
 *     route(HOST, "/path", handler);
 * where the path is matched exactly, or, ending in '*', as a prefix (Call.rest holds the part
 * after it); the handler is a lambda or a method reference (Call -> RESULT) in a small class per
 * area (like Catalogue). It reads the request with Call.param/Call.rest, looks data up in
 * StubData, returns the RESULT (a JsonElement) and throws StubError(code, message) for a STATUS 1 answer. A reply that is not the
 * STATUS/RESULT envelope is routed with wholeBody(HOST, "/path", handler): the handler returns
 * the whole JSON body. A download (not JSON) is routed with file(HOST, "/path", handler): the
 * handler returns the bytes (from StubData.file) and a StubError gives HTTP 404.
 */
public final class StubServer {

    /** Every API host the app names (protocol.ApiUrls and the literal URLs of protocol/**). */
    public static final String CARSERVICE = "www.carservice.example";
    public static final String AUTOAPP = "www.autoapp.example";
    public static final String CARSHOP = "www.carshop.example";
    public static final String SHOP = "shop.example";
    public static final String CARPORTAL = "mobile.carportal.example";
    public static final String DOWNLOAD = "download.example";
    public static final String STATS = "stats.example";
    public static final String MAPAPI = "api.fentetix.com";
    public static final List<String> HOSTS = Arrays.asList(CARSERVICE, AUTOAPP, CARSHOP, SHOP,
            CARPORTAL, DOWNLOAD, STATS, MAPAPI);

    static final Charset GBK = Charset.forName("GBK");

    /** Answers one request: returns the RESULT (or, for a wholeBody route, the whole body). */
    public interface Handler {
        JsonElement answer(Call call);
    }

    /** Answers a download with the bytes of the file. */
    public interface FileHandler {
        byte[] answer(Call call);
    }

    private void routes() {
        Catalogue catalogue = new Catalogue(data);
        // ---- route table ----
        route(CARSERVICE, "/api/service/brands_info", catalogue::brands);
        route(CARSERVICE, "/api/service/modelsbrand", catalogue::brandModels);
        route(CARSERVICE, "/api/service/models", catalogue::modelDetail);
        route(CARSERVICE, "/api/service/trimdetails_*", catalogue::trimDetail);
        AppUpdate update = new AppUpdate(data);
        wholeBody(DOWNLOAD, "/download/apk/buyauto_version.json", update::version);
        file(DOWNLOAD, "/download/apk/*", update::download);
        MapService map = new MapService(data);
        wholeBody("api.fentetix.com", "/engine/api/regeocoder/json", map::regeocode);
        wholeBody("api.fentetix.com", "/engine/api/translate/json", map::translate);
    }

    private static final class Route {
        final String host;
        final String path;
        final Handler handler;
        final boolean whole;
        FileHandler file;

        Route(String host, String path, Handler handler, boolean whole) {
            this.host = host;
            this.path = path;
            this.handler = handler;
            this.whole = whole;
        }

        boolean prefix() {
            return path.endsWith("*");
        }

        boolean matches(String path) {
            return prefix() ? path.startsWith(this.path.substring(0, this.path.length() - 1))
                    : path.equals(this.path);
        }
    }

    private final StubData data;
    private final List<Route> table = new ArrayList<Route>();
    private final Map<String, Call> lastCalls = new HashMap<String, Call>();
    private final Map<String, Object[]> failures = new HashMap<String, Object[]>();
    private final Map<String, CountDownLatch> holds = new HashMap<String, CountDownLatch>();
    private HttpServer server;
    private ExecutorService threads;

    public StubServer() {
        this(StubData.load());
    }

    public StubServer(StubData data) {
        this.data = data;
        routes();
    }

    public void route(String host, String path, Handler handler) {
        add(new Route(host, path, handler, false));
    }

    public void wholeBody(String host, String path, Handler handler) {
        add(new Route(host, path, handler, true));
    }

    public void file(String host, String path, FileHandler handler) {
        Route route = new Route(host, path, null, false);
        route.file = handler;
        add(route);
    }

    private void add(Route route) {
        if (!HOSTS.contains(route.host)) {
            throw new IllegalArgumentException("not an app host: " + route.host);
        }
        table.add(route);
    }

    /** Starts on the loopback address; port 0 picks a free port. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        threads = Executors.newCachedThreadPool();
        server.setExecutor(threads);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            threads.shutdownNow();
            server = null;
        }
    }

    public StubData data() {
        return data;
    }

    /** The last request received for this path (e.g. "/api/service/brands_info"), or null. */
    public synchronized Call lastRequest(String path) {
        return lastCalls.get(path);
    }

    /**
     * From now on a request whose path is this path (or a route pattern matching it) is answered
     * with STATUS 1 and this code and message.
     */
    public synchronized void fail(String path, int errCode, String errMsg) {
        failures.put(path, new Object[] { errCode, errMsg });
    }

    /**
     * From now on a request for this path is answered only after release(path) (or 30 s), as a
     * slow network would: the app's UI can be looked at while the request is under way.
     */
    public synchronized void hold(String path) {
        holds.put(path, new CountDownLatch(1));
    }

    public synchronized void release(String path) {
        CountDownLatch latch = holds.remove(path);
        if (latch != null) {
            latch.countDown();
        }
    }

    public synchronized void clearFailures() {
        failures.clear();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Call call = Call.read(exchange);
            Route route = null;
            for (Route r : table) {
                if (r.host.equals(call.host) && r.matches(call.path)) {
                    route = r;
                    break;
                }
            }
            Object[] failure;
            CountDownLatch held;
            synchronized (this) {
                lastCalls.put(call.path, call);
                failure = failures.get(call.path);
                held = holds.get(call.path);
                if (failure == null && route != null) {
                    failure = failures.get(route.path);
                }
            }
            if (held != null) {
                try {
                    held.await(30, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            if (route == null) {
                send(exchange, HOSTS.contains(call.host) ? 404 : 502, null);
                return;
            }
            if (route.prefix()) {
                call.rest = call.path.substring(route.path.length() - 1);
            }
            if (route.file != null) {
                byte[] bytes;
                try {
                    bytes = route.file.answer(call);
                } catch (StubError e) {
                    send(exchange, 404, null);
                    return;
                }
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
                return;
            }
            JsonObject body = new JsonObject();
            try {
                if (failure != null) {
                    throw new StubError((Integer) failure[0], (String) failure[1]);
                }
                JsonElement result = route.handler.answer(call);
                if (route.whole) {
                    body = result.getAsJsonObject();
                } else {
                    body.add("STATUS", new JsonPrimitive(0));
                    body.add("RESULT", result);
                }
            } catch (StubError e) {
                body = new JsonObject();
                body.add("STATUS", new JsonPrimitive(1));
                body.add("ERRCODE", new JsonPrimitive(e.code));
                body.add("ERRMSG", new JsonPrimitive(e.getMessage()));
            }
            send(exchange, 200, body.toString().getBytes(GBK));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, null);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        if (body != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=GBK");
        }
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }
}
