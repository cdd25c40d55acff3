/*
 * Tests the home tab inside MainActivity and the grouped browsing history, with a stub server rule
 * per test. homeTab saves a city name in the order_message preferences, opens MainActivity on tab
 * 2 and starts HomeActivity in the local activity manager under that tab. It returns the home
 * screen and hands the controller back through a one-element array so a test can pause and resume
 * the host. The banner test checks the request's resolution and the banner pages. The
 * followed-cars test checks the empty state and the grid with its trailing add cell, and the
 * history test checks that two styles of one model share a row.
 */
package com.sohu.auto.buyauto.modules.home;

import static com.sohu.auto.buyauto.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.data.BrowsingDetailsDatabase;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.modules.MainActivity;
import com.sohu.auto.buyauto.modules.base.view.GalleryIndicator;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.more.MoreActivity;
import com.sohu.auto.buyauto.testing.EmbeddedActivities;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.ShadowEmbeddedActivity;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmbeddedActivity.class)
public class HomeTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** MainActivity on its home tab, the tab's activity started as the TabHost's intent content does. */
    private static HomeActivity homeTab(ActivityController<MainActivity>[] holder) {
        EmbeddedActivities.allow();
        // commit writes synchronously, so the city name is stored before MainActivity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("order_message", 0).edit()
                .putString("mCityName", "北京").commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("selectTab", 2).putExtra("update", false)).setup();
        // selectTab 2 must select the tab tagged tab2.
        assertEquals("tab2", main.get().tabHost.getCurrentTabTag());
        // Starts the home screen under tab2 the way the tab's intent content would, so
        // getCurrentActivity returns it.
        main.get().getLocalActivityManager().startActivity("tab2", new Intent(main.get(), HomeActivity.class));
        // The one-element array is how the controller is returned alongside the activity.
        holder[0] = main;
        return (HomeActivity) main.get().getLocalActivityManager().getCurrentActivity();
    }

    private static CarModelDetail car(String tid, String modelId, String modelName) {
        CarModelDetail c = new CarModelDetail();
        c.tid = tid;
        // Every car has the same price and brand; only tid, model id and model name vary, so cars
        // sharing a model id differ only in tid.
        c.tname = "款" + tid;
        c.refPrice = "15";
        c.carModelId = modelId;
        c.carModelName = modelName;
        c.brandName = "大众";
        return c;
    }

    private static void tap(View v) {
        // Both events share one down time; the up comes 50 ms later at the same point (10, 10), a
        // down-up pair with no movement.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void bannersFromTheStandInLoopWithTheIndicatorAndOpenTheirPage() throws Exception {
        final HomeActivity home = homeTab(new ActivityController[1]);
        waitFor(() -> home.bannerPager.getVisibility() == View.VISIBLE);
        // The banner request's resolution is the display width in pixels.
        assertEquals(String.valueOf(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels),
                stub.server().lastRequest("/api/service/banner").param("resolution"));
        assertEquals(4, home.bannerPager.getAdapter().getCount());
        GalleryIndicator indicator = (GalleryIndicator) home.findViewById(R.id.galleryIndicator);
        // The indicator starts on the first banner.
        assertEquals(0, indicator.getSelectedIndex());
        tap(home.bannerPager);
        // Tapping the pager opens the current banner's page, with its address passed under "url".
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals("http://www.homepage.example/activity/802", page.getStringExtra("url"));

        home.findViewById(R.id.rank_of_cut_price).performClick();
        assertEquals("com.sohu.auto.buyauto.modules.bargain.NationalSaleRankingActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.bargain).performClick();
        assertEquals("com.sohu.auto.buyauto.modules.bargain.SiftBargainListActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void followedCarsGridEndsWithAddAndEmptyStateOffersAdd() throws Exception {
        // The followed cars are kept by a process-wide instance that an earlier test may have filled.
        CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication()).clearCarModelDetails();
        ActivityController<MainActivity>[] main = new ActivityController[1];
        HomeActivity home = homeTab(main);
        // With no followed cars the empty view shows, and its add button starts the follow screen.
        assertEquals(View.VISIBLE, home.findViewById(R.id.emptyView).getVisibility());
        home.findViewById(R.id.emptyAdd).performClick();
        assertEquals("com.sohu.auto.buyauto.modules.price.FocusAttentionCarActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        CarModelDetailDatabase.getInstance(home).saveCarModelDetailFromDetail(car("1001", "101", "朗逸"));
        // Pausing and resuming the host lets the home screen read the followed cars again, so the
        // newly saved car appears.
        main[0].pause().resume();
        GridView grid = (GridView) home.findViewById(R.id.attention_grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // One followed car plus the trailing add cell gives two grid items.
        assertEquals(2, grid.getAdapter().getCount());
        // Cell 1, the last one, is the add cell and starts the follow screen; cell 0 opens the
        // style screen with the saved car.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("com.sohu.auto.buyauto.modules.price.FocusAttentionCarActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent style = shadowOf(home).getNextStartedActivity();
        assertEquals("com.sohu.auto.buyauto.modules.price.CarStyleActivity", style.getComponent().getClassName());
        assertEquals("1001", ((CarModelDetail) style.getSerializableExtra("carModelDetail")).tid);
    }

    @Test
    public void browsingHistoryFromTheMyTabIsGroupedByModel() throws Exception {
        BrowsingDetailsDatabase history = BrowsingDetailsDatabase.create(RuntimeEnvironment.getApplication());
        history.saveBrowsingDetail(car("1001", "101", "朗逸"));
        history.saveBrowsingDetail(car("2001", "201", "速腾"));
        // Two of the three saved cars share model 101, so the list shows two rows.
        history.saveBrowsingDetail(car("1002", "101", "朗逸"));
        MoreActivity more = Screens.moreTab();
        more.findViewById(R.id.my_browsing).performClick();
        HistoryActivity h = Robolectric.buildActivity(HistoryActivity.class,
                shadowOf(more).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) h.findViewById(R.id.listView)).getRefreshableView();
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The row title joins brand and model name with no space between them.
        assertEquals("大众朗逸", ((TextView) first.findViewById(R.id.car_model_name)).getText().toString());
        first.findViewById(R.id.car_model_layout).performClick();
        // Tapping a model row starts the style list screen for that model.
        assertEquals("com.sohu.auto.buyauto.modules.price.SelectCarStyleListBJActivity",
                shadowOf(h).getNextStartedActivity().getComponent().getClassName());
    }
}
