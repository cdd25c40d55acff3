/*
 * Checks that MapView turns Java calls into JavaScript run in its WebView. Until the page reports
 * it has loaded, settings such as the centre are held in the map options and no script is sent.
 * After that, each centre change, marker add or removal and listener binding becomes a
 * "javascript:" URL. loadMap builds a satellite map on a Robolectric activity and loads it.
 * pageLoaded calls the "Caller" bridge the way the page's own script does. lastScript returns the
 * last script sent.
 */
package com.fentetix.mapapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MapViewTest {
	private MapView map;
	private ShadowWebView web;

	@Before
	public void loadMap() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		map = new MapView(activity);
		// The shadow keeps the loaded URLs and the registered JavaScript interfaces that the
		// helpers and checks read.
		web = shadowOf(map.webView);
		map.setMapType("satellite");
		map.load();
	}

	/** The page reports that it has loaded, as its script does through the "Caller" bridge. */
	private void pageLoaded() {
		((IdGenerator) web.getJavascriptInterface("Caller")).getString(MapView.KEY_INIT, "");
		// Idling the main looper lets the work the bridge call posted there, such as the ready
		// callbacks, run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String lastScript() {
		String url = web.getLastLoadedUrl();
		// The check fails with the URL as its message when the last load was not a script.
		assertTrue(url, url.startsWith("javascript:"));
		return url.substring("javascript:".length());
	}

	@Test
	public void centreAndMarkerBecomeScriptCalls() {
		// The page HTML, loaded with a base URL, is what creates the map object.
		assertTrue(web.getLastLoadDataWithBaseURL().data.contains("new sogou.maps.Map("));
		final boolean[] ready = new boolean[1];
		map.runOnReady(new Runnable() {
			@Override
			public void run() {
				ready[0] = true;
			}
		});
		GeoPoint beforeLoad = new GeoPoint(12957395.0, 4825056.0);
		map.getController().setCenter2(beforeLoad);
		// Before the page is ready no script is loaded, so the centre can only reach the page
		// through the options.
		assertEquals(null, web.getLastLoadedUrl());

		pageLoaded();
		assertTrue(ready[0]);
		// the options the page takes on load hold what was set before it loaded
		String options = map.mapOptions.toJson();
		assertTrue(options.contains("\"mapTypeId\":\"satellite\""));
		// The test sets no zoom, so 13 is the map's default.
		assertTrue(options.contains("\"zoom\":13"));
		assertTrue(options.contains("\"center\":new sogou.maps.Point(1.2957395E7,4825056.0)"));

		map.getController().setCenter2(new GeoPoint(13522459.6, 3640297.9));
		// Once ready, the same call becomes a setCenter on the map stored under its id in AMK,
		// with the current zoom of 13 passed along.
		assertEquals("AMK['" + map.getMapId() + "'].setCenter(new sogou.maps.Point(1.35224596E7,3640297.9),13)", lastScript());

		MarkerOverlay marker = new MarkerOverlay();
		marker.setPosition(new GeoPoint(13522459.6, 3640297.9));
		map.getOverlays().add(marker);
		String script = lastScript();
		assertTrue(script, script.contains("\"position\":new sogou.maps.Point(1.35224596E7,3640297.9)"));
		// The marker is built from its options, attached to the map and stored in AMK under its
		// own id.
		assertTrue(script, script.endsWith("markerOptions.map=AMK['" + map.getMapId() + "'];AMK['" + marker.getId()
				+ "']= new sogou.maps.Marker(markerOptions);"));

		map.getOverlays().remove(marker);
		// Removal detaches the marker from the map, then deletes its AMK entry.
		assertEquals("AMK['" + marker.getId() + "'].setMap(null); delete AMK['" + marker.getId() + "'];", lastScript());
	}

	@Test
	public void markerTapReachesOnlyTheOverriddenCallback() {
		// The page is ready first, so adding the marker and binding its listener are sent as
		// scripts.
		pageLoaded();
		MarkerOverlay marker = new MarkerOverlay();
		map.getOverlays().add(marker);
		final GeoPoint[] tapped = new GeoPoint[1];
		marker.addItem(new MarkerListener() {
			@Override
			public void onClick(GeoPoint point) {
				tapped[0] = point;
			}
		});
		// the click is the last (and only) event bound for this listener
		String bind = lastScript();
		assertTrue(bind, bind.contains("var target=AMK['" + marker.getId() + "'];"));
		assertTrue(bind, bind.contains("sogou.maps.event.addListener(target,'click',"));
		String prefix = "Caller.getString('";
		int start = bind.indexOf(prefix) + prefix.length();
		// The callback id is the text between the prefix and the next quote, so
		// "Caller.getString('abc'," gives "abc".
		String callbackId = bind.substring(start, bind.indexOf('\'', start));

		assertNull(tapped[0]);
		((IdGenerator) web.getJavascriptInterface("Caller")).getString(callbackId, "1.35224596E7,3640297.9");
		shadowOf(Looper.getMainLooper()).idle();
		// The first number of the position string becomes the latitude and the second the
		// longitude.
		assertEquals(13522459.6, tapped[0].getLatitude(), 0.001);
		assertEquals(3640297.9, tapped[0].getLongitude(), 0.001);
	}
}
