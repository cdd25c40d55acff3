/*
 * Receives a location result. With no result it opens city setup, but only on the first locate.
 * Otherwise it copies the address, city, province and coordinates into a Regeocoder, saves lon and
 * lat as strings, and posts the Regeocoder as message 0 to the UI handler.
 */
package com.sohu.auto.buyauto.modules;

import android.content.SharedPreferences;
import android.os.Message;

import com.baidu.location.a;
import com.baidu.location.c;
import com.sohu.auto.buyauto.entitys.Regeocoder;
import com.sohu.auto.buyauto.modules.base.location.manager.LocationManager2;

class LocationResultListener implements c{

	MainActivity owner;
	private final boolean firstLocate;
	
	LocationResultListener(MainActivity activity, boolean firstLocate) {
		owner = activity;
		this.firstLocate= firstLocate;
	}
	@Override
	public void b(a location) {
	}

	@Override
	public void a(a location) {
		if (location == null) {
			if (firstLocate) {
				owner.openCitySetActivity();
			}
		} else {
			if (location != null) {
				Regeocoder item = new Regeocoder();
				item.address = location.b.g;
				item.city = location.b.b;
				item.province = location.b.a;
				item.lon = (location.b());
				item.lat = (location.a());
				// Coordinates become strings by concatenation, so a longitude of 116.3 is stored
				// as "116.3".
				SharedPreferences.Editor editor = owner.preferences.edit();
				editor.putString("lon", item.lon+"");
				editor.putString("lat", item.lat +"");
				editor.commit();
				
				// isFirst lets MainHandlerCallback decide whether to save the city or open city
				// setup.
				item.isFirst = firstLocate;
				Message message = owner.uiHandler.obtainMessage(
						0, item);
				owner.uiHandler.sendMessage(message);
			}
		}
		// Runs on both branches, so one result, even a null one, stops location updates.
		LocationManager2.getInstance(owner.context).stop();
	}
	
}
