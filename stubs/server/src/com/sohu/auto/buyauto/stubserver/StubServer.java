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
import java.nio.charset.StandardCharsets;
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
 * handler returns the bytes (from StubData.file) and a StubError gives HTTP 404. A web page is
 * routed with page(HOST, "/path", handler): the handler returns the HTML (text/html, UTF-8).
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
    /** The picture host of the data set's image addresses (models, brands, pictures, banners). */
    public static final String IMG = "img.autoapp.example";
    /** The feedback SDK's service (stubs/src com.umeng.fb). */
    public static final String FEEDBACK = "fb.umeng.example";
    public static final List<String> HOSTS = Arrays.asList(CARSERVICE, AUTOAPP, CARSHOP, SHOP,
            CARPORTAL, DOWNLOAD, STATS, MAPAPI, FEEDBACK, IMG);

    static final Charset GBK = Charset.forName("GBK");

    /** Answers one request: returns the RESULT (or, for a wholeBody route, the whole body). */
    public interface Handler {
        JsonElement answer(Call call);
    }

    /** Answers a download with the bytes of the file. */
    public interface FileHandler {
        byte[] answer(Call call);
    }

    /** Answers a web page with its HTML; a StubError gives HTTP 404. */
    public interface PageHandler {
        String answer(Call call);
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
        // ---- catalogue: choosing a car, quotes, parameters, articles, banners, pictures, the user's cars ----
        CarChoice choice = new CarChoice(data, catalogue);
        route(CARSERVICE, "/api/service/search_model", choice::searchModels);
        wholeBody(CARSERVICE, "/api/service/search", choice::search);
        route(CARSERVICE, "/api/service/hot_cars", choice::hotCars);
        route(CARSERVICE, "/api/service/city_brands", choice::cityBrands);
        route(CARSERVICE, "/api/service/brand_series", choice::brandSeries);
        route(CARSERVICE, "/api/service/model_years", choice::modelYears);
        route(CARSERVICE, "/api/service/model_years_all", choice::modelYearsAll);
        route(CARSERVICE, "/api/service/trimparas_*", choice::trimParameters);
        Quotes quotes = new Quotes(data);
        route(CARSERVICE, "/api/service/style_quote_list", quotes::styleQuoteList);
        route(CARSERVICE, "/api/service/style_quotes", quotes::styleQuotes);
        route(CARSERVICE, "/api/service/type_quotes", quotes::typeQuotes);
        route(CARSERVICE, "/api/service/cutprice_style_search", quotes::styleSearch);
        route(CARSERVICE, "/api/service/cutprice_styles", quotes::styleList);
        route(CARSERVICE, "/api/service/dealers", quotes::styleDealers);
        Guides guides = new Guides(data);
        wholeBody(CARSERVICE, "/api/service/article_list", guides::articles);
        route(CARSERVICE, "/api/service/article", guides::article);
        page(CARSERVICE, "/article/*", guides::articlePage);
        route(AUTOAPP, "/api/service/cutprice_banner", guides::cutPriceBanner);
        route(AUTOAPP, "/api/service/banner", guides::homeBanners);
        Pictures pictures = new Pictures(data);
        route(AUTOAPP, "/api/service/model_pic_type", pictures::types);
        route(AUTOAPP, "/api/service/model_pic", pictures::list);
        file(IMG, "/*", pictures::file);
        CarHistory cars = new CarHistory(data, catalogue);
        route(CARSERVICE, "/api/service/style_params", cars::follow);
        route(CARSERVICE, "/api/service/style_options", cars::unfollow);
        route(CARSERVICE, "/api/service/style_params_alt", cars::browse);
        route(CARSERVICE, "/api/service/style_options_alt", cars::unbrowse);
        route(CARSERVICE, "/api/service/city_car_styles", cars::viewed);
        route(CARSERVICE, "/api/service/car_type", cars::forget);
        route(CARSERVICE, "/api/service/quote_marker", cars::marked);
        // ---- start-up, account, "more" tab, feedback, conversation with the salesperson ----
        accounts = new Accounts(data);
        startup = new Startup(data);
        moreTab = new MoreTab(data);
        conversations = new Conversations(data, accounts);
        route(AUTOAPP, "/api/service/menu", startup::menu);
        page(SHOP, "/app/present.do", call -> new String(data.file("present.html"), StandardCharsets.UTF_8));
        route(CARSERVICE, "/api/service/area_list", startup::areaList);
        route(CARSERVICE, "/api/service/all_cities", startup::quoteAreas);
        route(STATS, "/app/logadd", startup::logAdd);
        route(AUTOAPP, "/api/service/app_user_register", startup::registerAppUser);
        route(AUTOAPP, "/api/service/synchro_history", startup::synchroHistory);
        route(SHOP, "/app/passport/login.do", accounts::login);
        route(SHOP, "/app/passport/sendcode.do", accounts::sendCode);
        route(SHOP, "/app/passport/verifycode.do", accounts::verifyCode);
        route(SHOP, "/app/passport/register.do", accounts::register);
        route(SHOP, "/app/passport/profile.do", accounts::profile);
        page(SHOP, "/app/passport/findpass.do", accounts::findPassword);
        route(CARPORTAL, "/column/recommend.at", moreTab::recommend);
        wholeBody(CARPORTAL, "/column/feedback.at", moreTab::feedback);
        route(FEEDBACK, "/feedback/sync", moreTab::feedbackSync);
        route(AUTOAPP, "/api/service/cutprice_message_send", conversations::send);
        route(AUTOAPP, "/api/service/cutprice_total", conversations::total);
        route(AUTOAPP, "/api/service/cutprice_list", conversations::list);
        route(AUTOAPP, "/api/service/cutprice_messages", conversations::check);
        route(CARSERVICE, "/api/service/agency_detail", conversations::agencyDetail);
        route(AUTOAPP, "/api/service/intent", conversations::intent);
        route(CARSERVICE, "/api/service/quote_detail", conversations::detail);
        // ---- bid orders, dealers' offers, vouchers, complaints, bargains, ranking, licences, cards ----
        Bargains bargains = new Bargains(data);
        orders = new Orders(data, bargains);
        Cards cards = new Cards(data);
        route(CARSHOP, "/api/service/order_submit", orders::submit);
        wholeBody(CARSHOP, "/api/service/order_list", orders::list);
        wholeBody(CARSHOP, "/api/service/ddp_order_list", orders::vouchers);
        route(CARSHOP, "/api/service/order_op", orders::op);
        route(CARSHOP, "/api/service/offer_dealers", orders::offers);
        route(CARSHOP, "/api/service/offer_dealer_detail", orders::detail);
        route(CARSHOP, "/api/service/voucher_apply", orders::apply);
        route(CARSHOP, "/api/service/bid_price", orders::bidPrice);
        route(CARSHOP, "/api/service/voucher_count", orders::count);
        route(CARSHOP, "/api/service/complaint_options", orders::complaintOptions);
        route(CARSHOP, "/api/service/complaint_submit", orders::complain);
        route(AUTOAPP, "/api/service/quote_call", orders::callRecord);
        wholeBody(AUTOAPP, "/api/service/bargain_list", bargains::list);
        route(AUTOAPP, "/api/service/bargain_detail", bargains::detail);
        route(AUTOAPP, "/api/service/bargain_submit", bargains::submit);
        route(AUTOAPP, "/api/service/bargain_apply", bargains::ask);
        route(AUTOAPP, "/api/service/bargain_areas", bargains::areas);
        wholeBody(CARSERVICE, "/api/service/rank_sale", bargains::rank);
        wholeBody(CARSHOP, "/api/service/sale_licenses", bargains::licences);
        route(CARSHOP, "/api/service/sale_license_detail", bargains::licenceDetail);
        route(CARSHOP, "/api/service/card_list", cards::list);
        route(CARSHOP, "/api/service/card_detail", cards::detail);
        route(CARSHOP, "/api/service/card_submit", cards::submit);
        route(AUTOAPP, "/api/service/quote_order", cards::quoteOrder);
    }

    private static final class Route {
        final String host;
        final String path;
        final Handler handler;
        final boolean whole;
        FileHandler file;
        PageHandler page;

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
    private Accounts accounts;
    private Startup startup;
    private MoreTab moreTab;
    private Conversations conversations;
    private Orders orders;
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

    public void page(String host, String path, PageHandler handler) {
        Route route = new Route(host, path, null, false);
        route.page = handler;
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

    /** The accounts kept (the SMS codes issued: accounts().issuedCode(phone)). */
    public Accounts accounts() {
        return accounts;
    }

    /** The statistics lines, app users and histories received. */
    public Startup startup() {
        return startup;
    }

    /** The feedback received. */
    public MoreTab moreTab() {
        return moreTab;
    }

    /** The conversations with salespeople and the price cuts kept. */
    public Conversations conversations() {
        return conversations;
    }

    /** The bid orders kept (how long an unanswered one waits before it closes: orders().setCloseAfter(ms)). */
    public Orders orders() {
        return orders;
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
            if (route.page != null) {
                byte[] html;
                try {
                    html = route.page.answer(call).getBytes(StandardCharsets.UTF_8);
                } catch (StubError e) {
                    send(exchange, 404, null);
                    return;
                }
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
                exchange.sendResponseHeaders(200, html.length);
                exchange.getResponseBody().write(html);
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
