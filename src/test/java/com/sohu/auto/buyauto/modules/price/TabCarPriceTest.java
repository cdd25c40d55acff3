/*
 * Tests the car-price tab, where a price band and a body type filter a paged model search on the
 * stub server. open() allows embedded activities, builds TabCarPriceActivity and gives it a plain
 * Activity as parent, as it would have inside MainActivity. pick() opens the price popup (filter
 * 0) or the body popup (any other value) and clicks a grid entry. Each pick fires a new
 * search_model request, whose parameters are read back through lastRequest. await() polls the main
 * looper until the result text and the row count both match, then asserts them, so the picks in a
 * test run one after another.
 */
package com.sohu.auto.buyauto.modules.price;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.modules.more.BuyCarCitySetActivity;
import com.sohu.auto.buyauto.testing.EmbeddedActivities;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.ShadowEmbeddedActivity;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The car-price tab: city, price band and body filters over the model search, ten a page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmbeddedActivity.class)
public class TabCarPriceTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private TabCarPriceActivity open() {
        // Called before the activity is built, together with the ShadowEmbeddedActivity shadow set
        // on the class.
        EmbeddedActivities.allow();
        TabCarPriceActivity activity = Robolectric.buildActivity(TabCarPriceActivity.class).setup().get();
        // a tab of MainActivity
        shadowOf(activity).setParent(Robolectric.buildActivity(Activity.class).setup().get());
        return activity;
    }

    /** Opens a filter popup and taps its index-th entry. */
    private static void pick(TabCarPriceActivity activity, int filter, int index) {
        activity.findViewById(filter == 0 ? R.id.price_select_layout : R.id.type_select_layout).performClick();
        GridView grid = (GridView) activity.popupWindow.getContentView().findViewById(R.id.gridView);
        // The item is clicked with a null view and an id equal to the position, so the listener
        // only sees index.
        grid.performItemClick(null, index, index);
    }

    /**
     * Loops at most 1000 times at 10 ms each, about 10 seconds, and stops early once both values
     * match. The assertions run after the loop either way, so a timeout fails and shows the actual
     * text and row count.
     */
    private static void await(TabCarPriceActivity activity, String count, int rows) throws InterruptedException {
        for (int i = 0; i < 1000 && !(count.equals(activity.resultCountText.getText().toString())
                && activity.conditionCars.size() == rows); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, activity.resultCountText.getText().toString());
        assertEquals(rows, activity.conditionCars.size());
    }

    @Test
    public void priceAndBodyFiltersListTheMatchingModelsAndOpenOne() throws Exception {
        TabCarPriceActivity activity = open();

        // Grid entry 4 is the 15–20万 band. It sends priceEnd 20, and RAV4荣放 at 16.38, the cheapest
        // of the three, is row 0.
        pick(activity, 0, 4); // 15万~20万: 迈腾 17.89, 凯美瑞 17.98, RAV4荣放 16.38 in 北京
        await(activity, "共3个筛选结果", 3);
        assertEquals("20", stub.server().lastRequest("/api/service/search_model").param("priceEnd"));
        assertEquals("15万~20万", ((TextView) activity.findViewById(R.id.price_select_text)).getText().toString());
        assertEquals("RAV4荣放", activity.conditionCars.get(0).name);

        // Entry 2 of the body grid sends carBodyTypes 2, and the result count falls from 3 to 2.
        pick(activity, 1, 2); // 三厢轿车, body code 2
        await(activity, "共2个筛选结果", 2);
        assertEquals("2", stub.server().lastRequest("/api/service/search_model").param("carBodyTypes"));
        assertEquals(View.VISIBLE, activity.resultListView.getVisibility());

        // Position 1 of the refreshable list is clicked. The started CarStyleActivity must carry
        // model 201.
        activity.resultListView.getRefreshableView().performItemClick(null, 1, 1);
        Intent started = Screens.nextStarted(activity, CarStyleActivity.class);
        assertEquals("201", ((CarModel) started.getSerializableExtra("carModel")).id);
    }

    /** No match shows the empty view (no new request); pulling up past the last page only says so. */
    @Test
    public void emptyResultAndLastPage() throws Exception {
        TabCarPriceActivity activity = open();

        // Entry 10, the top band, matches nothing, so the count reads 0 and the empty view shows.
        pick(activity, 0, 10); // 80万以上
        await(activity, "共0个筛选结果", 0);
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

        pick(activity, 0, 2); // 5万~8万: 致炫 only
        await(activity, "共1个筛选结果", 1);
        View list = activity.resultListView;
        // Gives the list a real 480×800 size so the touch coordinates below land inside it.
        Screens.layOut(list, 480, 800);
        long t = SystemClock.uptimeMillis();
        // Builds a pull-up gesture: down at y 700, ten moves of 40 px each ending at y 300, then
        // up at 120 ms. With one result there is no further page, so the tab only toasts and
        // pageIndex stays 0.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 700, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 700 - 40 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无更多筛选结果", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.pageIndex);
    }

    /** A city picked in the city list reloads the shown results for that city. */
    @Test
    public void cityChangeReloadsTheResults() throws Exception {
        TabCarPriceActivity activity = open();
        // Sets the city name before the change, so the later 上海 on the city button shows that the
        // name was updated.
        activity.app.cityName = "北京";
        pick(activity, 0, 4);
        await(activity, "共3个筛选结果", 3);

        activity.findViewById(R.id.leftLayout).performClick();
        ShadowActivity.IntentForResult picker = null;
        // The city list may be started after work posted to the looper, so this polls up to 1000 ×
        // 10 ms for the started-for-result Intent.
        for (int i = 0; i < 1000 && picker == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            picker = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertEquals(BuyCarCitySetActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Writes the new city into the application before delivering the result, because the
        // reload after receiveResult reads the code and name from there.
        activity.app.setCityCode("310000"); // what the city list does
        activity.app.cityName = "上海";
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("city", "上海"));

        // Shanghai has one model in the band, and the new request carries cityCode 310000.
        await(activity, "共1个筛选结果", 1); // 上海: 帕萨特 17.49
        assertEquals("上海", ((TextView) activity.findViewById(R.id.changeCityButton)).getText().toString());
        assertEquals("310000", stub.server().lastRequest("/api/service/search_model").param("cityCode"));
    }
}
