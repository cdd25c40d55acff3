/*
 * Tests the CarInfoDatabase compare list: saves keep one row per carModelDetailId, rows read back
 * in insertion order with their fields intact, and a delete removes the matching row.
 */
package com.sohu.auto.buyauto.data;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.sohu.auto.buyauto.entitys.CarInfoSaved;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarInfoDatabaseTest {

	/**
	 * The id is also built into the image URL, so each row's img can be checked against its id.
	 */
	private static CarInfoSaved car(String id) {
		CarInfoSaved car = new CarInfoSaved();
		car.brand = "大众";
		car.year = "2013款";
		car.des = "1.4T 手动";
		car.carModelDetailId = id;
		car.img = "http://img.example/" + id + ".jpg";
		return car;
	}

	@Test
	public void compareListHoldsEachTrimOnceUntilDeleted() {
		CarInfoDatabase compare = CarInfoDatabase.create(RuntimeEnvironment.getApplication());
		compare.saveCarInfo(car("t1"));
		compare.saveCarInfo(car("t2"));
		// Saving t1 again leaves the count at 2 and t1 still first, so a duplicate neither adds a
		// row nor moves the existing one.
		compare.saveCarInfo(car("t1"));

		assertEquals(2, compare.getAllCarInfo().size());
		CarInfoSaved first = compare.getAllCarInfo().get(0);
		assertEquals("t1", first.carModelDetailId);
		assertEquals("1.4T 手动", first.des);
		assertEquals("http://img.example/t1.jpg", first.img);

		// A newly built object with the same fields removes the stored t1, so deletion matches on
		// values, not on the instance.
		compare.deleteCarInfo(car("t1"));
		assertEquals("t2", compare.getAllCarInfo().get(0).carModelDetailId);
		assertEquals(1, compare.getAllCarInfo().size());
	}
}
