/*
 * Tests the saved-car comparison screens against a stub server, starting each test from the same
 * three styles written to the car-info database in @Before. openList builds the list screen with
 * no extras and waits for its adapter, and clickRow lays the list out and clicks one row to choose
 * it. The first test chooses two styles with a token set, starts the comparison and checks both
 * parameter requests and the differences filter. The second covers the notices for too few choices
 * and deletion in edit mode, and the third drives the separate delete screen. The token is cleared
 * after each test so it cannot carry into the next.
 */
package com.sohu.auto.buyauto.modules.contrast;

import static com.sohu.auto.buyauto.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarInfoDatabase;
import com.sohu.auto.buyauto.entitys.CarContrastParam;
import com.sohu.auto.buyauto.entitys.CarContrastSubDetail;
import com.sohu.auto.buyauto.entitys.CarInfoSaved;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.buyauto.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarContrastTest {
	@Rule public StubServerRule stub = new StubServerRule();

	/**
	 * Each call opens the database through create and saves one style with a fixed year and image.
	 */
	private static void save(String styleId, String brand, String des) {
		CarInfoSaved car = new CarInfoSaved();
		car.carModelDetailId = styleId;
		car.brand = brand;
		car.year = "2024";
		car.des = des;
		car.img = "http://img.autoapp.example/model/101";
		CarInfoDatabase.create(RuntimeEnvironment.getApplication()).saveCarInfo(car);
	}

	/** What the price screens' 对比 button starts (CarStyleListContrastListener: no extras). */
	private static CarContrastListActivity openList() throws Exception {
		final CarContrastListActivity a = Robolectric.buildActivity(CarContrastListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CarContrastListActivity.class)).setup().get();
		// Polls until the adapter is set; the tests read rows and editCars only after that.
		await(() -> a.adapter != null);
		return a;
	}

	private static void clickRow(CarContrastListActivity a, int position) {
		ListView list = a.listView;
		// Lays the list out before each click so the row at that position exists as a child view.
		Screens.layOut(list, 480, 1600);
		// Position and id are both the row index.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	@Before
	public void threeSavedStyles() {
		save("1001", "大众", "速腾 200TSI");
		save("1002", "大众", "速腾 300TSI");
		save("2001", "丰田", "凯美瑞");
	}

	@After
	public void noPassword() {
		RequestManager.getInstance().setToken(null);
	}

	@Test
	public void twoChosenStylesCompareSideBySide() throws Exception {
		RequestManager.getInstance().setToken("pass1234"); // a logged-in user's password
		final CarContrastListActivity a = openList();
		assertEquals(3, a.editCars.size());
		clickRow(a, 0);
		clickRow(a, 1);
		clickRow(a, 2); // a third is refused
		// The refusal toast is posted through the main looper, so queued work is run before the
		// toast text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已经选择了两辆车啦！", ShadowToast.getTextOfLatestToast());
		// Only the first two clicks took effect, so countSelected stays at two.
		assertEquals(2, a.countSelected());

		a.findViewById(R.id.contrast_list_bottomNav).findViewById(R.id.okRelativeLayout).performClick(); // 开始对比
		final Intent[] started = new Intent[1];
		// Polls for a started activity but keeps the first one found, because
		// getNextStartedActivity removes each intent it returns.
		await(() -> (started[0] = started[0] != null ? started[0] : shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(CarContrastActivity.class.getName(), started[0].getComponent().getClassName());
		// des1 is the first chosen row, and des2 on the comparison screen is the second.
		assertEquals("速腾 200TSI", started[0].getStringExtra("des1"));

		final CarContrastActivity c = Robolectric.buildActivity(CarContrastActivity.class, started[0]).setup().get();
		// Both the parameter-load flag and the adapter must be set before the filtered rows are
		// read.
		await(() -> c.paramsLoaded && c.adapter != null);
		assertEquals("速腾 300TSI", ((TextView) c.findViewById(R.id.des2)).getText().toString());
		// both styles' parameters, asked for the user's city
		assertNotNull(stub.server().lastRequest("/api/service/trimdetails_1001_110000"));
		assertNotNull(stub.server().lastRequest("/api/service/trimdetails_1002_110000"));
		// The differences button starts checked, so filteredParams keeps only rows whose two
		// values differ, as the loop below checks.
		assertTrue(c.diffParamButton.isChecked());
		assertTrue(c.filteredParams.size() > 0);
		for (CarContrastParam group : c.filteredParams) {
			for (CarContrastSubDetail row : group.carContrastSubDetails) {
				assertTrue(!row.valueName1.equals(row.valueName2));
			}
		}
		c.allParamButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Showing all parameters can only keep or add groups, so the group count is at least the
		// filtered one.
		assertTrue(c.adapter.getGroupCount() >= c.filteredParams.size());
	}

	/** Fewer than two chosen: a notice and no request; edit mode deletes from the saved list. */
	@Test
	public void compareNeedsTwoAndEditModeDeletes() throws Exception {
		final CarContrastListActivity a = openList();
		a.findViewById(R.id.contrast_list_bottomNav).findViewById(R.id.okRelativeLayout).performClick();
		// With nothing chosen the button only shows a notice; each toast is read after idling the
		// main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("暂未选中任何车辆！", ShadowToast.getTextOfLatestToast());
		clickRow(a, 1);
		a.findViewById(R.id.contrast_list_bottomNav).findViewById(R.id.okRelativeLayout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请选中两辆车款进行对比！", ShadowToast.getTextOfLatestToast());

		// The top bar's ok button switches the list to edit mode, which swaps in the delete
		// adapter.
		a.findViewById(R.id.contrast_list_topNav).findViewById(R.id.okRelativeLayout).performClick(); // 编辑
		await(() -> a.adapter instanceof com.sohu.auto.buyauto.modules.contrast.adapter.CarContrastDelAdapter);
		View row = a.adapter.getView(0, null, a.listView);
		row.findViewById(R.id.contrast_del_imageView).performClick();
		// Deleting row 0 removes it from both the adapter and the database: three styles become
		// two in each.
		assertEquals(2, a.adapter.getCount());
		assertEquals(2, CarInfoDatabase.create(a).getAllCarInfo().size());
	}

	/** Registered, started by nothing: lists the saved styles for deletion. */
	@Test
	public void deleteScreenListsAndDeletes() {
		CarContrastListDelActivity d = Robolectric.buildActivity(CarContrastListDelActivity.class).setup().get();
		ListView list = (ListView) d.findViewById(R.id.list);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		// Row 2 is the third saved style; its text joins brand, year and description with spaces.
		assertEquals("丰田 2024 凯美瑞", ((TextView) row.findViewById(R.id.textView)).getText().toString());
		row.findViewById(R.id.contrast_del_imageView).performClick();
		// The delete button removes the style from the database directly.
		assertEquals(2, CarInfoDatabase.create(d).getAllCarInfo().size());
	}
}
