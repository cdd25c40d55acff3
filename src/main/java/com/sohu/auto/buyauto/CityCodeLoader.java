/*
 * Runs on the thread that loadCityCodes starts. It reads cityCodeForBuy.json from assets, parses
 * it into app.charCities and then notifies the optional handler.
 */
package com.sohu.auto.buyauto;

import android.os.Handler;

import com.sohu.auto.buyauto.protocol.city.CharCityParser;

import java.io.IOException;

final class CityCodeLoader implements Runnable {
	final BuyAutoApplication app;
	private final Handler handler;

	CityCodeLoader(BuyAutoApplication application, Handler handler) {
		app = application;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			String jsonStr = app.readAssetFile("cityCodeForBuy.json");

			CharCityParser parser = new CharCityParser(jsonStr);
			parser.parse();
			app.charCities = parser.charCities;
			// The message goes out only after charCities is assigned; on an IOException neither
			// the list nor the message is set.
			if (handler != null) {
				handler.sendEmptyMessage(100);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
