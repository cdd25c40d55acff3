package com.fentetix.mapapi;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.util.HashMap;

/**
 * Hands out unique ids (script callbacks and overlays), and is the page's bridge object "Caller"
 * of one map view: values the page sends under a key are stored and passed to the handler
 * registered for that key.
 */
final class IdGenerator {
	private static long counter = 0L;

	final MapView mapView;
	private final HashMap<String, Object> values = new HashMap<String, Object>();

	IdGenerator(MapView mapView) {
		this.mapView = mapView;
	}

	/** A callback id, e.g. "cb7". */
	static synchronized String next() {
		return "cb" + counter++;
	}

	/** An overlay or map id, e.g. "ov8". */
	static synchronized String generateId() {
		return "ov" + counter++;
	}

	/**
	 * Called by the page on its own thread; the handler takes the value on its Looper.
	 */
	@JavascriptInterface
	public final void getString(String key, String value) {
		setJSON(key, value);
	}

	final void setJSON(String key, Object value) {
		Handler handler;
		synchronized (values) {
			values.put(key, value);
		}
		synchronized (mapView.handlers) {
			handler = mapView.handlers.get(key);
		}
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(0, value));
		}
	}

	/** Runs the script in the map's page. */
	final void execute(String script) {
		mapView.webView.loadUrl("javascript:" + script);
	}
}
