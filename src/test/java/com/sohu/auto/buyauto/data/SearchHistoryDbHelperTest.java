/*
 * Tests SearchHistoryDbHelper: a repeated term is not stored twice, and terms come back newest
 * first. A new helper is created for every call, so the history lives in the database, not in any
 * one instance.
 */
package com.sohu.auto.buyauto.data;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDbHelperTest {

	@Test
	public void searchesComeBackNewestFirstWithoutRepeats() {
		SearchHistoryDbHelper.create(RuntimeEnvironment.getApplication()).addHistory("宝马");
		SearchHistoryDbHelper.create(RuntimeEnvironment.getApplication()).addHistory("奥迪");
		// Re-adding the first term moves it back to the front, so the list is [宝马, 奥迪] with no
		// duplicate.
		SearchHistoryDbHelper.create(RuntimeEnvironment.getApplication()).addHistory("宝马");

		assertEquals(Arrays.asList("宝马", "奥迪"),
				SearchHistoryDbHelper.create(RuntimeEnvironment.getApplication()).getHistory());
	}
}
