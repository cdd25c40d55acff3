/*
 * Tests the 报价 tab of MainActivity and defines helpers shared by BannerTest and FollowedCardTest.
 * started drains the started-activity queue up to a given class. quoteTab opens MainActivity on
 * tab1 and returns the embedded QuoteListActivity. follow saves a style into the followed-car
 * database. That database is process-wide and is emptied before each test. With a followed style,
 * the tab sends its id to cutprice_styles and shows a card; picking a price band switches to the
 * cutprice_style_search list. With nothing followed, the tab falls back to all quotes.
 */
package com.sohu.auto.buyauto.modules.quote;

import static com.sohu.auto.buyauto.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.modules.im.QuoteDetailActivity;
import com.sohu.auto.buyauto.modules.price.CarStyleActivity;
import com.sohu.auto.buyauto.modules.price.FocusAttentionCarActivity;
import com.sohu.auto.buyauto.modules.MainActivity;
import com.sohu.auto.buyauto.testing.EmbeddedActivities;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.ShadowEmbeddedActivity;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The 报价 tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmbeddedActivity.class)
public class QuoteListTest {
	@Rule public StubServerRule stub = new StubServerRule();

	/** The next activity of this class the screen started (others the app started before it are skipped). */
	static Intent started(android.app.Activity a, Class<?> c) {
		// Each call consumes one queued Intent. Intents for other classes are thrown away on the
		// way, so a later call cannot find them.
		for (Intent next; (next = shadowOf(a).getNextStartedActivity()) != null; ) {
			if (c.getName().equals(next.getComponent().getClassName())) {
				return next;
			}
		}
		// Reached when the queue runs out without a match.
		throw new AssertionError("not started: " + c.getSimpleName());
	}

	/** MainActivity on tab1, whose TabHost intent starts QuoteListActivity in the host's LocalActivityManager. */
	static QuoteListActivity quoteTab() {
		EmbeddedActivities.allow();
		// selectTab 1 must land on tab1. Screens.showTab then returns the activity the tab hosts,
		// cast to QuoteListActivity.
		MainActivity m = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("selectTab", 1).putExtra("update", false)).setup().get();
		assertEquals("tab1", m.tabHost.getCurrentTabTag());
		return (QuoteListActivity) Screens.showTab(m, "tab1", QuoteListActivity.class);
	}

	/** The followed cars' store is a process-wide singleton: each test starts with none. */
	@Before
	public void noFollowedCars() {
		CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication()).clearCarModelDetails();
	}

	static void follow(String styleId) {
		// Only tid and refPrice are filled before saving.
		CarModelDetail car = new CarModelDetail();
		car.tid = styleId;
		car.refPrice = "15.99";
		CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication()).saveCarModelDetailFromDetail(car);
	}

	@Test
	public void followedCarsShowTheirCardsThenAPriceBandListsQuotes() throws Exception {
		follow("1002");
		final QuoteListActivity a = quoteTab();
		// Waits on all three conditions, because concernStyles is filled on a worker thread and
		// the adapter and list only catch up when the handler runs.
		await(() -> a.concernStyles.size() == 1 && a.concernAdapter.getItem(0) != null && a.listView.getVisibility() == View.VISIBLE);
		assertEquals("1002", stub.server().lastRequest("/api/service/cutprice_styles").param("carStyleIds"));
		assertEquals("我关注的", ((TextView) a.findViewById(R.id.conditon_select_text)).getText().toString());
		View card = a.concernAdapter.getView(0, null, a.listView.getRefreshableView());
		assertEquals("2024款 300TSI DSG超越版", ((TextView) card.findViewById(R.id.tv_styleName)).getText().toString());
		card.findViewById(R.id.carInfoLayout).performClick(); // the card hands over to the style's price screen
		Intent style = started(a, CarStyleActivity.class);
		assertEquals("101", ((CarModel) style.getSerializableExtra("carModel")).id);
		assertEquals("1002", ((CarModelDetail) style.getSerializableExtra("carModelDetail")).tid);
		a.findViewById(R.id.attention_bt_ll).performClick(); // 关注
		started(a, FocusAttentionCarActivity.class);
		// The 关注 button stores from=1 in the tab's preferences as well as starting
		// FocusAttentionCarActivity.
		assertEquals(1, a.prefs.getInt("from", 0));

		a.findViewById(R.id.titleNavBarView).performClick();
		((GridView) a.conditionPopup.getContentView().findViewById(R.id.gridView)).performItemClick(null, 4, 4); // 8万 ~ 15万
		await(() -> a.listView.getAdapter() == a.listAdapter && a.quotes.size() > 0);
		assertEquals("8", stub.server().lastRequest("/api/service/cutprice_style_search").param("priceMin"));
		assertEquals("8万 ~ 15万", ((TextView) a.findViewById(R.id.conditon_select_text)).getText().toString());
		assertTrue(a.listAdapter.getCount() > 0);
	}

	/** Nothing followed: the tab falls back once to all quotes, with the notice; the banner opens BannerActivity. */
	@Test
	public void nothingFollowedFallsBackToAllQuotesAndBannerOpens() throws Exception {
		final QuoteListActivity a = quoteTab();
		await(() -> a.quotes.size() > 0 && a.listView.getVisibility() == View.VISIBLE
				&& a.noticeLayout.getVisibility() == View.VISIBLE);
		// After the fallback the tab is of type 0, and the search is sent for city 110000.
		assertEquals(0, a.tabType);
		assertEquals("110000", stub.server().lastRequest("/api/service/cutprice_style_search").param("cityCode"));
		// a finger on a row opens its quote's detail, whose result (77) the tab writes back into the row
		while (shadowOf(a).getNextStartedActivityForResult() != null) {
		}
		ListView rows = a.listView.getRefreshableView();
		// Taps the first data row, which sits after the header views. The detail must be started
		// with request code 77 and carry row 0's style and quote ids.
		Screens.tap(rows.getChildAt(rows.getHeaderViewsCount()));
		IntentForResult detail = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(77, detail.requestCode);
		assertEquals(QuoteDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
		assertEquals(a.quotes.get(0).carStyleId, ((CarModelDetail) detail.intent.getSerializableExtra("CarModelDetail")).tid);
		assertEquals(a.quotes.get(0).quoteId, ((CutPriceObject) detail.intent.getSerializableExtra("CutPriceObject")).quoteId);

		await(() -> a.bannerLayout.getVisibility() == View.VISIBLE);
		a.bannerLayout.performClick();
		Intent banner = started(a, BannerActivity.class);
		assertEquals(a.banner.url, banner.getStringExtra("url"));
		// Clicking the banner hides it after starting BannerActivity with the banner's url.
		assertEquals(View.GONE, a.bannerLayout.getVisibility());
	}
}
