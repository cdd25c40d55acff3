/*
 * Covers the bargain list screen against the stub server. Followed cars saved with follow() drive
 * what the screen loads first. With followed styles it fetches their cards from cutprice_styles;
 * with none it falls back to the bargain tab. Tests wait on the activity's package-visible lists
 * and adapters, switch tabs through the title popup, draw the cards' price charts, and check
 * load-more paging after a failure.
 */
package com.sohu.auto.buyauto.modules.bargain;

import static com.sohu.auto.buyauto.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase.Mode;
import com.sohu.auto.buyauto.modules.price.FocusAttentionCarActivity;
import com.sohu.auto.buyauto.modules.quote.BannerActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BargainListTest {
	@Rule public StubServerRule stub = new StubServerRule();

	@Before
	public void noFollowedCars() {
		// The followed-car table is persistent, so each test starts with it emptied.
		CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication()).clearCarModelDetails();
	}

	/**
	 * Saves one followed style with a fixed reference price; the list asks cutprice_styles for the
	 * saved ids.
	 */
	static void follow(String styleId) {
		CarModelDetail car = new CarModelDetail();
		car.tid = styleId;
		car.refPrice = "12.79";
		CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication()).saveCarModelDetailFromDetail(car);
	}

	/** Registered, started alone: the followed cars' cards, then the 限量购 tab from the title popup. */
	@Test
	public void followedCardsThenBargainTabFromTitlePopup() throws Exception {
		follow("1001");
		final BargainListActivity a = Robolectric.buildActivity(BargainListActivity.class).setup().get();
		// Waits until the single followed card is loaded and the list is visible, so the adapter
		// can be read directly.
		await(() -> a.concernCarStyles.size() == 1 && a.concernCarAdapter.getItem(0) != null && a.listView.getVisibility() == View.VISIBLE);
		assertEquals("1001", stub.server().lastRequest("/api/service/cutprice_styles").param("carStyleIds"));
		ListView list = a.listView.getRefreshableView();
		// More than one adapter entry, although only one style is followed.
		assertTrue(list.getAdapter().getCount() > 1);
		View card = a.concernCarAdapter.getView(0, null, list);
		assertEquals("2024款 200TSI 手动飞越版", ((TextView) card.findViewById(R.id.tv_styleName)).getText().toString());

		// The title opens the condition popup; grid item 0 is the bargain tab.
		a.findViewById(R.id.titleNavBarView).performClick();
		GridView tabs = (GridView) a.conditionPopup.getContentView().findViewById(R.id.gridView);
		tabs.performItemClick(null, 0, 0);
		// The switch is done once five bargains are loaded and the list's adapter is
		// bargainAdapter.
		await(() -> a.bargains.size() == 5 && a.listView.getAdapter() == a.bargainAdapter);
		assertEquals(View.VISIBLE, a.filterLayout.getVisibility());
		// Tapping the first bargain row must start the detail screen.
		a.listView.getRefreshableView().performItemClick(null, 0, 0);
		Intent detail = Screens.nextStarted(a, BargainDetailActivity.class);
	}

	/** A followed style the stand-in has no price trend for (1003): its card's chart draws with no points. */
	@Test
	public void followedStyleWithoutPriceTrendDraws() throws Exception {
		// Style 1003 gets an empty price trend from the stub server, as the next assertion shows.
		follow("1003");
		final BargainListActivity a = Robolectric.buildActivity(BargainListActivity.class).setup().get();
		await(() -> a.concernCarStyles.size() == 1 && a.concernCarAdapter.getItem(0) != null && a.listView.getVisibility() == View.VISIBLE);
		assertTrue(a.concernCarStyles.get(0).pricePointList.isEmpty());
		// Lays the list out at 480 by 2000 and draws it into a bitmap of the same size; the test
		// passes if drawing the chart with no points does not throw.
		ListView list = Screens.layOut(a.listView.getRefreshableView(), 480, 2000);
		assertTrue(list.getChildCount() > list.getHeaderViewsCount());
		list.draw(new Canvas(Bitmap.createBitmap(480, 2000, Bitmap.Config.ARGB_8888)));
	}

	/** A price trend of one month: its card's chart draws the one point. */
	@Test
	public void followedStyleWithOnePricePointDraws() throws Exception {
		follow("1001");
		final BargainListActivity a = Robolectric.buildActivity(BargainListActivity.class).setup().get();
		await(() -> a.concernCarStyles.size() == 1 && a.concernCarAdapter.getItem(0) != null && a.listView.getVisibility() == View.VISIBLE);
		// Removes entries 1 to 3, so a four-point trend keeps only its first point before the card
		// is drawn.
		a.concernCarStyles.get(0).pricePointList.subList(1, 4).clear();
		ListView list = Screens.layOut(a.listView.getRefreshableView(), 480, 2000);
		list.draw(new Canvas(Bitmap.createBitmap(480, 2000, Bitmap.Config.ARGB_8888)));
	}

	/** No followed car and no user: the bargain tab (banner-only layout); 关注 and the banner open their screens. */
	@Test
	public void nothingFollowedFallsBackToBargains() throws Exception {
		final BargainListActivity a = Robolectric.buildActivity(BargainListActivity.class).setup().get();
		// With nothing followed, the screen loads the bargain tab, index 0, and never requests
		// cutprice_styles.
		await(() -> a.bargains.size() == 5);
		assertEquals(0, a.selectedTab);
		assertEquals("限量购", ((TextView) a.findViewById(R.id.conditon_select_text)).getText().toString());
		assertEquals(null, stub.server().lastRequest("/api/service/cutprice_styles"));

		a.findViewById(R.id.attention_car_button).performClick(); // 关注: the price screen's followed cars
		Intent focus = Screens.nextStarted(a, FocusAttentionCarActivity.class);
		// The follow button stores from = 1 before starting the followed-cars screen.
		assertEquals(1, a.prefs.getInt("from", 0));
		await(() -> a.bannerView.getVisibility() == View.VISIBLE);
		a.bannerView.performClick();
		Intent banner = Screens.nextStarted(a, BannerActivity.class);
		assertEquals("http://www.homepage.example/activity/801", banner.getStringExtra("url"));
		// Tapping the banner opens its URL and hides the banner.
		assertEquals(View.GONE, a.bannerView.getVisibility());
	}

	/** A failed load-more is told, and the next one asks for the same page again. */
	@Test
	public void aFailedLoadMoreIsToldAndAskedAgain() throws Exception {
		final BargainListActivity a = Robolectric.buildActivity(BargainListActivity.class).setup().get();
		await(() -> a.bargains.size() == 5);
		stub.server().fail("/api/service/bargain_list", 3001, "服务繁忙");
		// Pull-up asks for the next page; the failure shows the server's message as a toast.
		a.listView.startRefresh(Mode.PULL_UP_TO_REFRESH);
		await(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
		// Once failures are cleared, a second pull-up loads two more bargains, from 5 to 7.
		stub.server().clearFailures();
		a.listView.startRefresh(Mode.PULL_UP_TO_REFRESH);
		await(() -> a.bargains.size() == 7);
		// The retry asked from offset 5, the count loaded before the failure, so the failed page
		// was not skipped.
		assertEquals("5", stub.server().lastRequest("/api/service/bargain_list").param("pageOffset"));
	}
}
