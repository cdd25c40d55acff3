/*
 * Tests four stores on the Robolectric application. They are history rows per trim and city, the
 * capped browsing list with its price formatting, followed styles, and city freshness read from
 * app.cityCode. Every car row is built by trim, whose names derive from the ids passed in.
 */
package com.sohu.auto.buyauto.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.entitys.CarModelDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarStoresTest {

	/**
	 * The cast expects the test application to be BuyAutoApplication; its cityCode field is what
	 * HistoryCityHelper reads.
	 */
	private final BuyAutoApplication app = (BuyAutoApplication) RuntimeEnvironment.getApplication();

	private static CarModelDetail trim(String tid, String modelId, String price) {
		CarModelDetail car = new CarModelDetail();
		car.tid = tid;
		car.tname = "trim " + tid;
		car.carModelId = modelId;
		car.carModelName = "model " + modelId;
		car.brandName = "大众";
		car.refPrice = price;
		return car;
	}

	@Test
	public void historyKeepsOneRowPerTrimAndCity() {
		HistoryDatabase history = HistoryDatabase.create(app);
		history.saveHistory(trim("t1", "m1", "12"), "110000");
		// The repeated t1/110000 save adds nothing, so the total stays 3.
		history.saveHistory(trim("t1", "m1", "12"), "110000");
		history.saveHistory(trim("t2", "m1", "13"), "110000");
		history.saveHistory(trim("t3", "m2", "14"), "310000");

		assertEquals(3, history.getAllHistory().size());
		List<CarModelDetail> beijing = history.getHistoryByCity("110000");
		assertEquals(2, beijing.size());
		assertEquals("110000", beijing.get(0).browseCity);

		// A trim id of "x" still clears both t1 and t2 rows for city 110000, so removal matches on
		// model and city rather than on tid.
		history.removeHistory(trim("x", "m1", "0"), "110000");
		assertEquals(0, history.getHistoryByCity("110000").size());
		// Only t3, with another model and city, remains.
		assertEquals("t3", history.getAllHistory().get(0).tid);
	}

	@Test
	public void browsingAddsThePriceUnitAndKeepsThirtyTrims() {
		BrowsingDetailsDatabase browsing = BrowsingDetailsDatabase.create(app);
		browsing.saveBrowsingDetail(trim("t0", "m1", "12"));
		// The repeated t0 is stored once, and its plain number price "12" gains the unit suffix.
		browsing.saveBrowsingDetail(trim("t0", "m1", "12"));
		List<CarModelDetail> seen = browsing.getBrowsingDetails();
		assertEquals(1, seen.size());
		assertEquals("12万", seen.get(0).refPrice);

		// These add 30 more trims, 31 distinct in all, yet the list holds 30. A "null" price
		// string is shown as "--".
		for (int i = 1; i <= 30; i++) {
			browsing.saveBrowsingDetail(trim("t" + i, "m1", "null"));
		}
		seen = browsing.getBrowsingDetails();
		assertEquals(30, seen.size());
		assertEquals("--", seen.get(29).refPrice);
	}

	@Test
	public void followedStylesAreAddedOnceAndRemoved() {
		CarModelDetailDatabase followed = CarModelDetailDatabase.getInstance(app);
		// A range price such as "10-15" is stored as given, with no unit added.
		followed.saveCarModelDetailFromDetail(trim("t1", "m1", "10-15"));
		followed.saveCarModelDetailFromDetail(trim("t1", "m1", "10-15"));
		followed.saveCarModelDetailFromDetail(trim("t2", "m2", "20"));

		// The lookup passes an empty price and still finds the row, so matching ignores refPrice.
		assertTrue(followed.existsCarModelDetail(trim("t1", "m1", "")));
		List<CarModelDetail> list = followed.getAllCarModelDetails();
		assertEquals(2, list.size());
		assertEquals("10-15", list.get(0).refPrice);

		followed.removeCarModelDetail(trim("t1", "m1", ""));
		assertFalse(followed.existsCarModelDetail(trim("t1", "m1", "")));
	}

	@Test
	public void cityDataIsFreshOnlyForASavedCityToday() {
		HistoryCityHelper cities = HistoryCityHelper.getInstance(app);
		// Freshness holds only for the city that was saved: none saved means expired, switching
		// city expires it, and clearCities expires it again.
		app.cityCode = "110000";
		assertTrue(cities.isExpired());

		cities.saveCurrentCity();
		assertFalse(cities.isExpired());
		app.cityCode = "310000";
		assertTrue(cities.isExpired());

		app.cityCode = "110000";
		cities.clearCities();
		assertTrue(cities.isExpired());
	}
}
