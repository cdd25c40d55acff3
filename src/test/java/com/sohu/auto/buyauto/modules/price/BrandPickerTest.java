/*
 * Drives the picker that the car-price tab hosts as an embedded activity. Choosing a brand loads
 * its series into an expandable list, and choosing a series starts its styles screen from the tab.
 * The helpers lay a list out at a fixed size and find rows by their text, so clicks land on real
 * rows; until polls a condition while idling the main looper. A failure is registered on the
 * StubServerRule server before clicking, to check the toast and the error view.
 */
package com.sohu.auto.buyauto.modules.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarSeries;
import com.sohu.auto.buyauto.testing.EmbeddedActivities;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.ShadowEmbeddedActivity;
import com.sohu.auto.buyauto.testing.StubServerRule;

import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The brand → series → model picker embedded in the car-price tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmbeddedActivity.class)
public class BrandPickerTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Both are set by open, so every test calls it first.
     */
    private TabCarPriceActivity tab;
    private BrandFragmentActivity picker;

    private void open() {
        EmbeddedActivities.allow();
        tab = Robolectric.buildActivity(TabCarPriceActivity.class).setup().get();
        // The tab's LocalActivityManager is private and read by reflection; the picker is the
        // activity it registered under "brand".
        LocalActivityManager manager = ReflectionHelpers.getField(tab, "activityManager");
        picker = (BrandFragmentActivity) manager.getActivity("brand");
        // Idling runs what setup posted to the main looper before the test looks at the picker.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and returns its row (or the row's view) showing the text. */
    static View row(AbsListView list, String text) {
        // A list creates child views only after layout, so it is laid out at 480 by 2000 first;
        // only rows that fit in that height can be found, searched in screen order.
        Screens.layOut(list, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The search stops at nested lists, so a grid row's text, such as a hot brand, does not
        // make the outer row match; the hot-brand row is found by its own 热门品牌 label.
        if (view instanceof ViewGroup && !(view instanceof AbsListView)) { // not in a nested grid
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void click(AbsListView list, String text) {
        View row = row(list, text);
        // performItemClick needs the adapter position and id; getPositionForView maps the found
        // child back to its position, which is its child index plus the first visible position.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private android.widget.ExpandableListAdapter seriesAdapter() {
        return ((android.widget.ExpandableListView) picker.findViewById(R.id.seriesListView)).getExpandableListAdapter();
    }

    /**
     * Polls up to 1000 times, sleeping 10 ms and idling the looper each round, so about 10 seconds
     * at most; the final assertion fails the test if the condition is still false.
     */
    static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done.call());
    }

    @Test
    public void brandListsItsSeriesAndAModelOpensItsStyles() throws Exception {
        open();
        AbsListView brands = (AbsListView) picker.findViewById(R.id.listView);
        assertNotNull(row(brands, "热门品牌"));

        click(brands, "大众");
        // For 大众 the series list is expected to fill with two groups, after a request with items
        // 1, and the first group is 一汽-大众.
        until(() -> seriesAdapter().getGroupCount() == 2);
        assertEquals("1", stub.server().lastRequest("/api/service/modelsbrand").param("items"));
        assertEquals("一汽-大众", ((CarSeries) seriesAdapter().getGroup(0)).name);
        AbsListView series = (AbsListView) picker.findViewById(R.id.seriesListView);
        assertEquals(View.VISIBLE, series.getVisibility());

        // The 速腾 row is found by its text in the series list; clicking it starts CarStyleActivity
        // from the tab, carrying the CarModel with id 101.
        click(series, "速腾");
        Intent started = Screens.nextStarted(tab, CarStyleActivity.class);
        assertEquals("101", ((CarModel) started.getSerializableExtra("carModel")).id);
    }

    /** A hot brand asks for that brand; a failed request shows its message and the error view. */
    @Test
    public void hotBrandAndFailedSeriesRequest() throws Exception {
        open();
        // The failure is registered before the click, so the series request gets code 100001 with
        // message 服务器忙.
        stub.server().fail("/api/service/modelsbrand", 100001, "服务器忙");
        // Laying the brand list out creates the hot-brand grid, so it can be found by id.
        row((AbsListView) picker.findViewById(R.id.listView), "热门品牌");
        GridView grid = (GridView) picker.findViewById(R.id.hot_brand_gv);
        // performItemClick with a null view still gives position 1 to the grid's listener, and
        // that entry is expected to ask with items 2.
        grid.performItemClick(null, 1, 1); // 丰田

        until(() -> "服务器忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.errorView).getVisibility());
        assertEquals("2", stub.server().lastRequest("/api/service/modelsbrand").param("items"));
    }
}
