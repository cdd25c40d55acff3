/*
 * Tests the national sale ranking screen, opened from the home tile and backed by the stub server.
 * openFromHome builds the ranking from the intent the tile starts and waits for dataReady. The
 * click and holds helpers find a laid-out list row by its exact text. The tests cover the
 * ask-price form, the brand picker (request 89), the stock-only switch, the city picker, and error
 * and paging behaviour, reading the rank_sale parameters each change sends.
 */
package com.sohu.auto.buyauto.modules.bargain;

import static com.sohu.auto.buyauto.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Area;
import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.buyauto.entitys.RankSaleCar;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase.Mode;
import com.sohu.auto.buyauto.modules.home.HomeActivity;
import com.sohu.auto.buyauto.modules.more.BargainCitySetActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NationalSaleRankingTest {
	@Rule public StubServerRule stub = new StubServerRule();

	/**
	 * Goes through the home tile instead of starting the screen directly, so the ranking gets the
	 * intent the tile builds.
	 */
	private NationalSaleRankingActivity openFromHome() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.rank_of_cut_price).performClick();
		Intent started = Screens.nextStarted(home, NationalSaleRankingActivity.class);
		final NationalSaleRankingActivity a = Robolectric.buildActivity(NationalSaleRankingActivity.class, started).setup().get();
		// dataReady is how the tests tell that a rank_sale load has ended.
		await(() -> a.dataReady);
		return a;
	}

	/** Lays the list out and clicks the row showing the text. */
	static void click(AbsListView list, String text) {
		// Only rows laid out within 2000 px become children, so text in rows further down is not
		// found.
		Screens.layOut(list, 480, 2000);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (holds(list.getChildAt(i), text)) {
				// getPositionForView already counts header rows, so the position and id passed
				// match what a real tap would report.
				int position = list.getPositionForView(list.getChildAt(i));
				list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
				return;
			}
		}
		// Reached only when no laid-out row holds the exact text.
		throw new AssertionError("no row " + text);
	}

	/**
	 * Depth-first search for a TextView whose whole text equals the given string; a partial match
	 * does not count.
	 */
	private static boolean holds(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		// Does not descend into nested list or grid views, so text inside a row's inner grid does
		// not make the outer row match.
		for (int i = 0; view instanceof ViewGroup && !(view instanceof AbsListView) && i < ((ViewGroup) view).getChildCount(); i++) { // not in a nested grid
			if (holds(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void homeTileRanksDropsAndAsksTheLowestPrice() throws Exception {
		NationalSaleRankingActivity a = openFromHome();
		// The first load asks for the whole country with city id 000000.
		assertEquals("000000", stub.server().lastRequest("/api/service/rank_sale").param("cityId"));
		assertEquals(10, a.saleCars.size());
		// A first page of 10 with resultCount above 10 means more pages exist for load-more.
		assertTrue(a.resultCount > 10);
		RankSaleCar first = a.saleCars.get(0);

		android.widget.ListView list = a.listView.getRefreshableView();
		// The first data row is the child right after the headers; it must lie fully inside the
		// list's visible height.
		View row = list.getChildAt(list.getHeaderViewsCount()); // the first row as the 320×470 screen shows it
		assertTrue(row.getBottom() <= list.getHeight());
		Screens.tap(row.findViewById(R.id.inquire_ll));
		Intent ask = Screens.nextStarted(a, AskPriceActivity.class);
		// The ask-price screen gets an empty cityCode for the national ranking.
		assertEquals("", ask.getStringExtra("cityCode"));

		final AskPriceActivity p = Robolectric.buildActivity(AskPriceActivity.class, ask).setup().get();
		assertEquals(first.trimZHName, ((TextView) p.findViewById(R.id.carTypeName)).getText().toString());
		((EditText) p.findViewById(R.id.name)).setText("李女士!");
		((EditText) p.findViewById(R.id.phone)).setText("13912345678");
		// A name containing "!" is refused with a toast and no bargain_apply request is sent.
		p.findViewById(R.id.submit).performClick();
		assertEquals("请不要输入特殊字符", ShadowToast.getTextOfLatestToast());
		assertNull(stub.server().lastRequest("/api/service/bargain_apply"));
		((EditText) p.findViewById(R.id.name)).setText("李女士");
		((EditText) p.findViewById(R.id.phone)).setText("13912345678");
		p.findViewById(R.id.global_bt_female).performClick();
		p.findViewById(R.id.submit).performClick();
		// A valid name and phone with the female option send the request; the form finishes after
		// the reply, and the request carries the first car's dealer and trim ids.
		await(p::isFinishing);
		assertEquals("询价完成", ShadowToast.getTextOfLatestToast());
		assertEquals(first.dealerId, stub.server().lastRequest("/api/service/bargain_apply").param("dealerId"));
		assertEquals(first.trimmid, stub.server().lastRequest("/api/service/bargain_apply").param("trimmId"));
		assertEquals("李女士", stub.server().lastRequest("/api/service/bargain_apply").param("cnName"));
	}

	/** Brand select hands the model back (89); the city picker (88) is reached after the areas load. */
	@Test
	public void brandSelectCityAndStockFilterNarrowTheRanking() throws Exception {
		final NationalSaleRankingActivity a = openFromHome();
		a.findViewById(R.id.type_select_layout).performClick();
		// Opens the brand picker for result with request code 89.
		ShadowActivity.IntentForResult brand = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(RankBrandSelectActivity.class.getName(), brand.intent.getComponent().getClassName());
		assertEquals(89, brand.requestCode);
		final RankBrandSelectActivity picker = Robolectric.buildActivity(RankBrandSelectActivity.class, brand.intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Picking a brand loads its series asynchronously; the wait on groupCount makes sure the
		// series rows exist before the series is clicked.
		click((AbsListView) picker.findViewById(R.id.listView), "大众");
		await(() -> ((android.widget.ExpandableListView) picker.findViewById(R.id.seriesListView))
				.getExpandableListAdapter().getGroupCount() > 0);
		click((AbsListView) picker.findViewById(R.id.seriesListView), "速腾");
		assertTrue(picker.isFinishing());
		// Forwards whatever result code and intent the picker set; the ranking then reloads with
		// modelId 101 and shows the filter bar.
		shadowOf(a).receiveResult(brand.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		await(() -> a.filterBar.getVisibility() == View.VISIBLE);
		assertEquals("101", stub.server().lastRequest("/api/service/rank_sale").param("modelId"));
		assertEquals("速腾", ((TextView) a.findViewById(R.id.type_select_text)).getText().toString());
		assertEquals("共" + a.resultCount + "个筛选结果", a.resultCountText.getText().toString());

		// The stock-only switch reloads with existLow 1.
		a.attentionArea.performClick(); // 只看现车
		await(() -> a.dataReady);
		assertEquals("1", stub.server().lastRequest("/api/service/rank_sale").param("existLow"));

		a.findViewById(R.id.city_select_layout).performClick();
		// A one-element array lets the lambda record the intent. Other started activities are
		// popped and skipped until the city picker appears, because it starts only after the areas
		// load.
		final Intent[] started = new Intent[1];
		await(() -> {
			Intent next = shadowOf(a).getNextStartedActivity();
			if (next != null && BargainCitySetActivity.class.getName().equals(next.getComponent().getClassName())) {
				started[0] = next;
			}
			return started[0] != null;
		});
		// Scans every area's cities for 上海; a later match replaces an earlier one, and no match
		// leaves null, so reading cityCode would throw.
		City picked = null;
		for (Area area : ((BuyAutoApplication) a.getApplication()).areas) {
			for (City c : area.cities) {
				picked = "上海".equals(c.city) ? c : picked;
			}
		}
		// Returns the chosen City as purchaseCity, as the picker would, then waits for a rank_sale
		// request carrying its code.
		shadowOf(a).receiveResult(started[0], Activity.RESULT_OK, new Intent().putExtra("purchaseCity", picked));
		final String code = picked.cityCode;
		await(() -> code.equals(stub.server().lastRequest("/api/service/rank_sale").param("cityId")));
		assertEquals("上海", ((TextView) a.findViewById(R.id.city_select_text)).getText().toString());
	}

	/** A failed first load shows the error text; the next load brings the list back. */
	@Test
	public void failedAndEmptyLoadsShowTheirMessages() throws Exception {
		// The failure is set before opening, so the first load fails and the empty view shows the
		// error text.
		stub.server().fail("/api/service/rank_sale", 3001, "服务繁忙");
		NationalSaleRankingActivity a = openFromHome();
		assertEquals(View.VISIBLE, a.emptyView.getVisibility());
		assertEquals("暂时无法获得数据，请稍后重试", a.emptyText.getText().toString());
		stub.server().clearFailures();
		// The stock-only switch triggers a new load, which now succeeds and hides the empty view.
		a.attentionArea.performClick();
		await(() -> a.dataReady && a.listView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, a.emptyView.getVisibility());
	}

	/** A failed load-more is told, and the next one asks for the same page again. */
	@Test
	public void aFailedLoadMoreIsAskedAgain() throws Exception {
		final NationalSaleRankingActivity a = openFromHome();
		// Fails only the next page. Once failures are cleared, the retry asks from offset 10, the
		// size of the first page.
		stub.server().fail("/api/service/rank_sale", 3001, "服务繁忙");
		a.listView.startRefresh(Mode.PULL_UP_TO_REFRESH);
		await(() -> "暂时无法获得数据，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		stub.server().clearFailures();
		a.listView.startRefresh(Mode.PULL_UP_TO_REFRESH);
		await(() -> a.saleCars.size() > 10);
		assertEquals("10", stub.server().lastRequest("/api/service/rank_sale").param("pageOffset"));
	}
}
