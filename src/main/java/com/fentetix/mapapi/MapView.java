package com.fentetix.mapapi;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;

/**
 * The map view: a page running the script map in a MapWebView, driven by script calls. The page
 * reports back through the bridge "Caller" (IdGenerator) and through prompts that JsCallInterceptor
 * catches. Tiles come from a LocalMapServer on this device.
 */
public final class MapView extends FrameLayout {
	/** Told when the page has loaded and taken the options. */
	public interface OnReadyListener {
		void onReady(MapView mapView);
	}

	/** Told when the map itself (not an overlay) is clicked. */
	public interface OnMapClickListener {
		void onClick(MapView mapView);
	}

	/** The prefix of the page's prompt messages, "sogoumap:key:method:args". */
	static final String CALL_PREFIX = "sogoumap";
	static final String KEY_INIT = "init";
	static final String KEY_CLICK = "click";
	static final String KEY_OPTIONS = "options";
	static final String API_SCRIPT_URL = "http://maps.example/api/js";

	private static final String PAGE = "<html><head>"
			+ "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\"/>"
			+ "<script type=\"text/javascript\" src=\"" + API_SCRIPT_URL + "\"></script></head>"
			+ "<body style=\"margin:0\" onload=\"init()\"><div id=\"map\" style=\"width:100%;height:100%\"></div>"
			+ "<script type=\"text/javascript\">var AMK={};var _m;function init(){"
			+ "_m=new sogou.maps.Map(document.getElementById('map'),eval('('+prompt('" + CALL_PREFIX + ":map:getMapOptions:')+')'));"
			+ "sogou.maps.event.addListener(_m,'click',function(e){Caller.getString('" + KEY_CLICK + "',(e&&e.point)?e.point.toString():'')});"
			+ "sogou.maps.event.addListener(_m,'idle',function(){prompt('" + CALL_PREFIX + ":" + KEY_OPTIONS + ":getJSONObject:'"
			+ "+JSON.stringify({center:_m.getCenter().toString(),zoom:_m.getZoom(),mapType:_m.getMapTypeId()}))});"
			+ "Caller.getString('" + KEY_INIT + "','')}</script></body></html>";

	Context context;
	MapOptions mapOptions;
	OverlayList overlays;
	LocationOverlay locationOverlay;
	TouchKeyHandler touchKeyHandler;
	View.OnTouchListener touchListener;
	OnMapClickListener onClickListener;
	OnReadyListener readyListener;
	IdGenerator jsBridge;
	MapWebView webView;
	final HashMap<String, Handler> handlers = new HashMap<String, Handler>();
	private final String mapId = IdGenerator.generateId();
	private boolean loaded = false;
	private boolean ready = false;
	private LocalMapServer server;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		mapOptions = new MapOptions(this);
		overlays = new OverlayList(this);
		touchKeyHandler = new TouchKeyHandler(this);
		jsBridge = new IdGenerator(this);
		readyListener = new ReadyRunner(null);
		webView = new MapWebView(this, context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new JsCallInterceptor(jsBridge, CALL_PREFIX));
		webView.addJavascriptInterface(jsBridge, "Caller");
		webView.setOnTouchListener(new GestureListener(this));
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		registerHandler(KEY_INIT, new InitHandler(this));
		registerHandler(KEY_CLICK, new ClickHandler(this));
		registerHandler(KEY_OPTIONS, new MapOptionsHandler(this));
	}

	/** roadmap, satellite, hybrid or edushimap; anything else is ignored. */
	public final void setMapType(String mapType) {
		mapOptions.setMapType(mapType);
		if (loaded) {
			executeScript("AMK['" + mapId + "'].setMapTypeId('" + mapOptions.mapTypeId + "')");
		}
	}

	/** Starts the tile server and loads the page. */
	public final void load() {
		server = new LocalMapServer();
		String baseUrl = server.port == -1 ? null : "http://127.0.0.1:" + server.port + "/";
		webView.loadDataWithBaseURL(baseUrl, PAGE, "text/html", "utf-8", null);
	}

	/** Runs the command once the page has loaded and taken the options. */
	public final void runOnReady(Runnable command) {
		readyListener = new ReadyRunner(command);
	}

	/** The overlays on this map; adding one shows it, removing one takes it off. */
	public final List getOverlays() {
		return overlays;
	}

	/** Centres the map and forwards keys. */
	public final TouchKeyHandler getController() {
		return touchKeyHandler;
	}

	final boolean isLoaded() {
		return loaded;
	}

	final boolean isReady() {
		return ready;
	}

	final void markLoaded() {
		loaded = true;
	}

	/** Shows the overlays that were added before the page was ready. */
	final void finishInit() {
		ready = true;
		synchronized (overlays) {
			for (Object overlay : overlays.toArray()) {
				((Overlay) overlay).refresh();
			}
		}
	}

	/** The key of the page's map object in AMK. */
	final String getMapId() {
		return mapId;
	}

	final void executeScript(String script) {
		jsBridge.execute(script);
	}

	final void registerHandler(String key, Handler handler) {
		synchronized (handlers) {
			handlers.put(key, handler);
		}
	}

	final void removeHandler(String key) {
		synchronized (handlers) {
			handlers.remove(key);
		}
	}

	final void showRuler(boolean show) {
		mapOptions.rulerControl = show;
		executeScript("AMK['" + mapId + "'].setOptions({\"rulerControl\":" + show + "})");
	}

	@Override
	protected void onDetachedFromWindow() {
		if (server != null) {
			server.stop();
			server = null;
		}
		super.onDetachedFromWindow();
	}

	/** The ready listener that runs a command, or nothing. */
	private static final class ReadyRunner implements OnReadyListener {
		private final Runnable command;

		ReadyRunner(Runnable command) {
			this.command = command;
		}

		@Override
		public void onReady(MapView mapView) {
			if (command != null) {
				command.run();
			}
		}
	}
}
