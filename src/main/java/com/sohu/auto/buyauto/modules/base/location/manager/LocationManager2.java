package com.sohu.auto.buyauto.modules.base.location.manager;

import android.content.Context;
import android.location.Location;

import com.baidu.location.LocationClient;
import com.baidu.location.a;
import com.baidu.location.c;
import com.sohu.auto.buyauto.entitys.Regeocoder;
import com.sohu.auto.buyauto.modules.base.location.geocode.RegeocodeListener;
import com.sohu.auto.buyauto.modules.base.location.geocode.ReverseGeocoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide wrapper around the location SDK client. Each position the client reports is
 * reverse-geocoded, and the result, with its province, city and address filled in, goes to every
 * registered listener on the main thread. A failed fix reaches them as null; a fix whose address
 * cannot be had reaches them without one.
 */
public final class LocationManager2 implements c {
	private static LocationManager2 instance;
	private final Context context;
	private final LocationClient client;
	private final List<c> listeners = new ArrayList<c>();

	private LocationManager2(Context context) {
		this.context = context.getApplicationContext();
		client = new LocationClient(this.context);
		client.registerLocationListener(this);
	}

	/** Only the context of the first call is kept. */
	public static synchronized LocationManager2 getInstance(Context context) {
		if (instance == null) {
			instance = new LocationManager2(context);
		}
		return instance;
	}

	public final void start() {
		client.start();
	}

	public final void stop() {
		client.stop();
	}

	public final void registerListener(c listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** Stops locating and forgets every listener. */
	public final void reset() {
		stop();
		listeners.clear();
	}

	/** Registers the listener and starts locating. */
	public final void requestLocation(c listener) {
		registerListener(listener);
		start();
	}

	@Override
	public final void a(a result) {
		if (result == null) {
			deliver(null);
			return;
		}
		Location location = new Location("baidu");
		location.setLatitude(result.a());
		location.setLongitude(result.b());
		new ReverseGeocoder(context, location).requestRegeocode(new AddressFiller(result));
	}

	@Override
	public final void b(a result) {
	}

	final void deliver(a result) {
		for (c listener : new ArrayList<c>(listeners)) {
			listener.a(result);
		}
	}

	/** Puts the geocoded address into the SDK result, then delivers it. */
	private final class AddressFiller implements RegeocodeListener {
		private final a result;

		AddressFiller(a result) {
			this.result = result;
		}

		@Override
		public void onRegeocodeSuccess(Location location, Regeocoder address) {
			result.b.a = address.province;
			result.b.b = address.city;
			result.b.g = address.address;
			deliver(result);
		}

		@Override
		public void onRegeocodeError(String message) {
			deliver(result);
		}
	}
}
