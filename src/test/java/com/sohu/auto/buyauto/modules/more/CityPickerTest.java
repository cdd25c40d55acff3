/*
 * Tests the two city rows of GlobalSetActivity. The buy city is picked in BuyCarCitySetActivity
 * from the areas the app holds, and the plate city is picked in CityListActivity from hot cities
 * or a province list. Each test opens the picker from the intent that the settings screen started,
 * clicks a cell, then passes the picker's result back with receiveResult so that the row text can
 * be checked. Saved choices are read through PersonalInfoTest.orderMessage.
 */
package com.sohu.auto.buyauto.modules.more;

import static com.sohu.auto.buyauto.modules.more.PersonalInfoTest.globalSet;
import static com.sohu.auto.buyauto.modules.more.PersonalInfoTest.orderMessage;
import static com.sohu.auto.buyauto.testing.Screens.bindUser;
import static com.sohu.auto.buyauto.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.buyauto.modules.init.GlobalSetActivity;
import com.sohu.auto.buyauto.testing.ShadowEmbeddedActivity;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmbeddedActivity.class)
public class CityPickerTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Clicks the cell at the given position, using the position as the item id too.
     */
    private static void click(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void buyCityFromTheStandInsAreasIsSavedAndBecomesTheAppsCity() throws Exception {
        // bindUser also returns the application, whose areas, cityName and cityCode are checked
        // below.
        BuyAutoApplication app = bindUser("13800138000", "13800138000");
        final GlobalSetActivity g = globalSet();
        g.findViewById(R.id.global_buy_city).performClick();
        final Intent[] next = new Intent[1];
        // The buy-city picker starts only after the areas are loaded, so the intent is polled.
        waitFor(() -> (next[0] = shadowOf(g).getNextStartedActivity()) != null);
        // Set after the intent exists and before the picker is built, so the picker shows it as
        // the located city.
        app.cityName = "上海"; // the located city
        BuyCarCitySetActivity c = Robolectric.buildActivity(BuyCarCitySetActivity.class, next[0]).setup().get();

        assertEquals("上海", ((TextView) c.findViewById(R.id.locate_city)).getText().toString());
        assertEquals(View.GONE, c.findViewById(R.id.popup_buy_city_title).getVisibility());
        // Child 1 is the second area group, so its first grid cell is the city at
        // areas.get(1).cities.get(0).
        View group = c.cityGroupsLayout.getChildAt(1);
        GridView grid = (GridView) group.findViewById(R.id.popup_buy_city_gv);
        City city = app.areas.get(1).cities.get(0);
        assertEquals(app.areas.get(1).venetoName, ((TextView) group.findViewById(R.id.group)).getText().toString());
        click(grid, 0);
        // A single cell click is enough to set the result, save the city code and name, and update
        // app.cityCode.
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertEquals(city.cityCode, orderMessage().getString("mCityCode", null));
        assertEquals(city.city, orderMessage().getString("mCityName", null));
        assertEquals(city.cityCode, app.cityCode);
        // Results between separately built activities are not delivered on their own, so the
        // picker's result is handed back by hand.
        shadowOf(g).receiveResult(next[0], Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals(city.city, ((TextView) g.findViewById(R.id.global_set_buy_city)).getText().toString());
    }

    @Test
    public void plateCityFromHotCitiesOrAProvinceIsReturnedAndSaved() throws Exception {
        bindUser("13800138000", "13800138000");
        final GlobalSetActivity g = globalSet();
        // The provinces are the buy-city areas the app loads (here through the buy-city row).
        g.findViewById(R.id.global_buy_city).performClick();
        // Only waits for the buy-city start, which means the areas are loaded; that intent is left
        // unused.
        waitFor(() -> shadowOf(g).getNextStartedActivity() != null);
        g.findViewById(R.id.global_board_city).performClick();
        Intent next = shadowOf(g).getNextStartedActivity();
        CityListActivity c = Robolectric.buildActivity(CityListActivity.class, next).setup().get();
        // Hot-city cell 1 is the one the assertions expect to be 上海.
        click((GridView) c.findViewById(R.id.hot_city_gv), 1);
        assertEquals("上海", shadowOf(c).getResultIntent().getStringExtra("name"));
        shadowOf(g).receiveResult(next, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals("上海", ((TextView) g.findViewById(R.id.global_set_board_city)).getText().toString());
        // The plate city is saved under the mCarName key.
        assertEquals("上海", orderMessage().getString("mCarName", null));

        // A second picker from the same intent is used to test the province list on a fresh
        // screen.
        CityListActivity again = Robolectric.buildActivity(CityListActivity.class, next).setup().get();
        ExpandableListView list = (ExpandableListView) again.findViewById(R.id.list);
        // Three province groups are expected; the click uses the flat position of group 2 with a
        // null view, and returns that province's name and code.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(2)), 2);
        assertEquals("广东", shadowOf(again).getResultIntent().getStringExtra("name"));
        assertEquals("440000", shadowOf(again).getResultIntent().getStringExtra("code"));
    }
}
