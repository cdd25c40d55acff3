/*
 * Tests the process-wide location manager against the stub geocoding server. setUp grants location
 * permissions, resets the instance that application start-up created, and nulls its static field
 * by reflection so each test builds a fresh manager. deviceAt plants a last known GPS fix in the
 * shadow system LocationManager. A request then delivers one result to the listener once a
 * reverse-geocoding call has run on a worker thread, and awaitResult polls for that result.
 */
package com.sohu.auto.buyauto.modules.base.location.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.location.a;
import com.baidu.location.c;
import com.sohu.auto.buyauto.stubserver.Call;
import com.sohu.auto.buyauto.testing.StubServerRule;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationManager2Test {
	@Rule
	public StubServerRule stub = new StubServerRule();
	private Application app;
	/**
	 * Results that the listener's first callback receives, in arrival order; awaitResult expects
	 * exactly one.
	 */
	private final List<a> results = new ArrayList<a>();
	/**
	 * Only the first callback records a result; these tests ignore the second.
	 */
	private final c listener = new c() {
		@Override
		public void a(a location) {
			results.add(location);
		}

		@Override
		public void b(a location) {
		}
	};

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		// the manager is process-wide; each test has a new application, whose start-up started it
		LocationManager2.getInstance(app).reset();
		// Nulling the static field after reset makes the next getInstance build a manager bound to
		// this test's application.
		Field instance = LocationManager2.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private void deviceAt(double lat, double lon) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	/** Runs the main looper until a result arrives (the geocoding request runs on a worker thread). */
	private a awaitResult() throws InterruptedException {
		// Allows up to 500 rounds of idling plus a 10 ms sleep, about five seconds in all; a null
		// result still ends the wait because it is added to the list.
		for (int i = 0; i < 500 && results.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(1, results.size());
		return results.get(0);
	}

	@Test
	public void devicePositionArrivesWithItsAddress() throws Exception {
		deviceAt(39.9087, 116.3975);
		LocationManager2.getInstance(app).requestLocation(listener);
		a result = awaitResult();
		assertEquals(39.9087, result.a(), 1e-9);
		assertEquals(116.3975, result.b(), 1e-9);
		assertEquals("北京市", result.b.a);
		assertEquals("北京市", result.b.b);
		assertEquals("东城区东长安街", result.b.g);
		// the position went to the server as map (Mercator) coordinates
		Call call = stub.server().lastRequest("/engine/api/regeocoder/json");
		assertEquals("0", call.param("type"));
		String[] xy = call.param("points").split(",");
		assertEquals(12957, Double.parseDouble(xy[0]) / 1000, 1);
		assertEquals(4825, Double.parseDouble(xy[1]) / 1000, 1);
	}

	@Test
	public void noFixOrNoAddress() throws Exception {
		// no position at all: the listener hears null
		LocationManager2.getInstance(app).requestLocation(listener);
		assertNull(awaitResult());

		// a position the server has no address for still arrives, without one
		results.clear();
		deviceAt(45.0, 90.0);
		// Calling start alone still delivers to the same listener, the one that the earlier
		// requestLocation passed in.
		LocationManager2.getInstance(app).start();
		a result = awaitResult();
		assertNotNull(result);
		assertEquals(45.0, result.a(), 1e-9);
		// The position arrives, but its address field stays null.
		assertNull(result.b.b);
	}
}
