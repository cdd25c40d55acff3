/*
 * Drives the bargain list screen against the stub server that the rule provides. Each test opens
 * the list the way a user does, from the home tile, and waits for the adapter to fill before
 * acting. Paging, a failed page, filters, reset and the empty state are checked through the
 * activity's package-visible fields and the last request the stub recorded. The assertions depend
 * on the stub's bargain data, which reports seven bargains in total and serves them five per page.
 */
package com.sohu.auto.buyauto.modules.bargain;

import static com.sohu.auto.buyauto.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase.Mode;
import com.sohu.auto.buyauto.modules.home.HomeActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SiftBargainListTest {
	/**
	 * Provides the stub server whose recorded requests the tests read and whose injected failures
	 * they switch on and off.
	 */
	@Rule public StubServerRule stub = new StubServerRule();

	/**
	 * Clicking the tile only records the launch intent, so the list activity is then built from
	 * that same intent and receives the extras the home screen sent.
	 */
	private SiftBargainListActivity openFromHome() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.bargain).performClick();
		Intent started = Screens.nextStarted(home, SiftBargainListActivity.class);
		return Robolectric.buildActivity(SiftBargainListActivity.class, started).setup().get();
	}

	/**
	 * Clicks a filter's layout, then idles the main looper so the popup it opens is shown, then
	 * clicks the grid cell at index; conditionPopup must by then hold that popup.
	 */
	private static void pick(SiftBargainListActivity a, int layout, int index) {
		a.findViewById(layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) a.conditionPopup.getContentView().findViewById(R.id.gridView);
		grid.performItemClick(null, index, index);
	}

	@Test
	public void homeTileListsBargainsPagesFiltersAndOpensOne() throws Exception {
		final SiftBargainListActivity a = openFromHome();
		// The first page holds five rows while resultCount already reports all seven, and with no
		// filter chosen the filter bar stays hidden.
		await(() -> a.adapter.getCount() == 5);
		assertEquals(7, a.resultCount);
		assertEquals(View.GONE, a.filterBar.getVisibility());

		a.listView.startRefresh(Mode.PULL_UP_TO_REFRESH);
		await(() -> a.adapter.getCount() == 7);
		// A pageOffset of "5" shows that the offset of the next page equals the number of rows
		// already loaded.
		assertEquals("5", stub.server().lastRequest("/api/service/bargain_list").param("pageOffset"));
		// Completing the refresh lets the next pull-up start; with all seven rows loaded, it only
		// shows the no-more-quotes toast.
		a.listView.onRefreshComplete();
		a.listView.startRefresh(Mode.PULL_UP_TO_REFRESH);
		await(() -> "暂无更多报价信息".equals(ShadowToast.getTextOfLatestToast()));

		// a failed load-more is told, and the next one asks for the same page again
		a.listView.startRefresh(Mode.PULL_DOWN_TO_REFRESH);
		await(() -> a.adapter.getCount() == 5);
		// Status 3001 carries its message, and the toast shows the server's text as sent.
		stub.server().fail("/api/service/bargain_list", 3001, "服务繁忙");
		a.listView.startRefresh(Mode.PULL_UP_TO_REFRESH);
		await(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
		stub.server().clearFailures();
		// Reaching seven rows after the failures are cleared shows that the failed page was not
		// counted as loaded.
		a.listView.startRefresh(Mode.PULL_UP_TO_REFRESH);
		await(() -> a.adapter.getCount() == 7);

		pick(a, R.id.price_select_layout, 3); // 8万~15万
		await(() -> a.adapter.getCount() == 2);
		// The fourth price option, at index 3, sends its lower bound as priceMin.
		assertEquals("8", stub.server().lastRequest("/api/service/bargain_list").param("priceMin"));
		assertEquals("共2个筛选结果", a.resultCountText.getText().toString());

		// Clicking row 1 starts the detail screen, and its Quote extra is built from the bargain
		// at that position: grouponId becomes quoteId and dicker becomes quotePrice.
		a.listView.getRefreshableView().performItemClick(null, 1, 1);
		Intent detail = Screens.nextStarted(a, BargainDetailActivity.class);
		Quote quote = (Quote) detail.getSerializableExtra("quote");
		assertEquals(a.bargains.get(1).grouponId, quote.quoteId);
		assertEquals(a.bargains.get(1).dicker, quote.quotePrice);
	}

	/** The area popup fetches the bargain cities first; reset drops every filter. */
	@Test
	public void areaPopupLoadsCitiesAndResetClearsFilters() throws Exception {
		final SiftBargainListActivity a = openFromHome();
		await(() -> a.adapter.getCount() == 5);
		a.findViewById(R.id.area_select_layout).performClick();
		// The popup opens only once the cities request has returned, so the test polls here
		// instead of idling once as pick does.
		await(() -> a.conditionPopup != null && a.conditionPopup.isShowing());
		GridView grid = (GridView) a.conditionPopup.getContentView().findViewById(R.id.gridView);
		// Four cells, one for each city in the stub's bargain city list.
		assertEquals(4, grid.getAdapter().getCount());
		grid.performItemClick(null, 2, 2); // 上海
		await(() -> a.resultCount == 1 && "共1个筛选结果".equals(a.resultCountText.getText().toString()));
		// The chosen cell sends its city code as cityCode.
		assertEquals("310000", stub.server().lastRequest("/api/service/bargain_list").param("cityCode"));
		assertEquals("共1个筛选结果", a.resultCountText.getText().toString());

		// Reset queries again with no filter at all: the total returns to seven, the bar hides and
		// cityCode is gone from the request.
		a.findViewById(R.id.tab_condition_select_content_reset_conditions).performClick();
		await(() -> a.resultCount == 7);
		assertEquals(View.GONE, a.filterBar.getVisibility());
		assertEquals(null, stub.server().lastRequest("/api/service/bargain_list").param("cityCode"));
	}

	/** A filter with no bargains gets the server's "no data" (STATUS 2): the empty view shows, not the list. */
	@Test
	public void noDataShowsTheEmptyView() throws Exception {
		final SiftBargainListActivity a = openFromHome();
		await(() -> a.adapter.getCount() == 5);
		pick(a, R.id.type_select_layout, 10); // 皮卡
		await(() -> a.resultCount == 0 && a.emptyView.getVisibility() == View.VISIBLE); // the count is set before the handler shows it
		assertEquals(View.VISIBLE, a.emptyView.getVisibility());
		// With no data, the list itself is hidden while the empty view shows.
		assertEquals(View.GONE, a.listView.getVisibility());
		assertEquals("共0个筛选结果", a.resultCountText.getText().toString());
	}
}
