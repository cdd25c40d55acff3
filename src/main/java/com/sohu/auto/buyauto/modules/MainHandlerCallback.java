/*
 * Turns MainActivity messages into actions. Message 0 carries a Regeocoder and settles the current
 * city. Messages 1 and 2 start location with or without the first-time flag, and 4 runs the update
 * check. On message 0 an empty, unknown or unmatched city either defers city setup while the
 * activity is busy or opens city setup on a first locate. A matched city is saved only on a first
 * locate.
 */
package com.sohu.auto.buyauto.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.components.UpdateManager;
import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.buyauto.entitys.Regeocoder;

class MainHandlerCallback implements Handler.Callback{
	
	MainActivity owner;
	
	MainHandlerCallback(MainActivity act){
		owner = act;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Regeocoder result = (Regeocoder) msg.obj;
			String msgArg = "逆地址解析成功" + result.address;
			System.out.println(msgArg);
			if (result == null || "".equals(result.city)
					|| "未知区域".equals(result.address)
					|| result.city == null) {
				if (owner.busy) {
					owner.clearBusy();
					owner.markPendingCitySet();
				} else {
					if (result.isFirst) {
						owner.openCitySetActivity();
					}
				}
			} else {
				String cityName = null;
				// A trailing 市 is cut before lookup, so "北京市" is searched as "北京".
				if (result.city.endsWith("市")) {
					cityName = result.city.substring(0, result.city.length() - 1);
				} else {
					cityName = result.city;
				}
				owner.app.cityName = cityName;
				msgArg = "逆地址解析成功:" + cityName;
				System.out.println(msgArg);
				City city = owner.findCityByName(cityName);
				if (city == null) {
					if (owner.busy) {
						owner.clearBusy();
						// Keeps the unmatched name as pendingTag for the deferred city setup.
						owner.pendingTag = cityName;
						owner.markPendingCitySet();
					} else {
						if (result.isFirst) {
							owner.openCitySetActivity();
						}
					}
				} else {
					if (result.isFirst) {
						// Names and codes of the city and province go to "order_message"; the city
						// code and name also go on the application.
						SharedPreferences.Editor editor = owner.getSharedPreferences(
								"order_message", Context.MODE_PRIVATE)
								.edit();
						editor.putString("mCityName", city.city);
						editor.putString("mCityCode", city.cityCode);
						editor.putString("mProvinceName", city.province);
						editor.putString("mProvinceCode", city.provinceCode);
						editor.commit();
						owner.app.setCityCode(city.code);
						owner.app.savedCityName = city.name;
					}
				}
			}
			break;

		case 1:
			owner.startLocation(true);
			break;

		case 2:
			owner.startLocation(false);
			break;

		case 4:
			UpdateManager.getInstance().checkUpdate(owner,
					true, new ConfirmListener(this));
			break;
		}

		// Returning false lets the Handler also run its own handleMessage afterwards.
		return false;
	}
	
}
