/*
 * Drives three city-picking screens under Robolectric with the stub application and checks what
 * each one hands back. The shared pick helper walks the application's letter-grouped city list to
 * find a name's group and child index, expands that group and clicks the flattened row. For this
 * to work, the tree's rows must follow app.charCities in the same order. The menu test follows the
 * choice into the app-wide city code, the saved preferences and the page a later screen loads. The
 * buyer-info test feeds a picker's result back through receiveResult, and the bargain test reads
 * the first grid cell and taps it.
 */
package com.sohu.auto.buyauto.modules.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.MainSlidingActivity;
import com.sohu.auto.buyauto.modules.more.BargainCitySetActivity;
import com.sohu.auto.buyauto.modules.more.BuyCarCitySetActivity;
import com.sohu.auto.buyauto.modules.more.BuycarSetActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = StubApplication.class)
public class CityPickersTest {
    /**
     * Set once per test in setUp; pick reads its city groups from it, so it must be the started
     * stub application.
     */
    private BuyAutoApplication app;

    @Before
    public void setUp() throws Exception {
        // awaitStartup is called before any screen is built, so the city groups and city code are
        // in place when the screens read them.
        app = (StubApplication) RuntimeEnvironment.getApplication();
        ((StubApplication) app).awaitStartup();
    }

    /** Taps the city in the indexed tree (its letter group expanded, as the tree shows them). */
    private void pick(ExpandableListView tree, String name) {
        // Linear search over groups, then over each group's children; the first match wins, so a
        // name listed twice is taken from its earliest group.
        for (int g = 0; g < app.charCities.size(); g++) {
            for (int c = 0; c < app.charCities.get(g).buyCities.size(); c++) {
                if (name.equals(app.charCities.get(g).buyCities.get(c).cityName)) {
                    // A child of a collapsed group has no flat position, so the group is expanded
                    // before the packed position is converted.
                    tree.expandGroup(g);
                    // Example: child 2 of group 1, with group 0 collapsed, gives flat position 4
                    // (group 0 header at 0, group 1 header at 1, its children at 2, 3 and 4).
                    int flat = tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    // The click goes through the list's item-click handling with a null view; the
                    // child index is passed as the id argument.
                    tree.performItemClick(null, flat, c);
                    return;
                }
            }
        }
        // Reached only when no group holds the name; the error message is the missing name.
        throw new AssertionError(name);
    }

    @Test
    public void theMenuCityPickerSetsTheAppCityAndThePresentPageLoads() throws Exception {
        MainSlidingActivity main = Robolectric.buildActivity(MainSlidingActivity.class,
                new Intent().putExtra("update", false)).setup().get();
        // Clears intents the main screen started while setting up, so the wait below sees only the
        // one started by the city row.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.ll_select_city).performClick();
        // Polls until a started activity is queued, so the picker's intent is read only after the
        // row's click has started it.
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = Screens.nextStarted(main, NewBuyCarCityActivity.class);
        NewBuyCarCityActivity a = Robolectric.buildActivity(NewBuyCarCityActivity.class, started).setup().get();
        pick((ExpandableListView) a.findViewById(R.id.listView), "上海");
        // Picking a city finishes the picker at once, with the name in the result under "city" and
        // the code written both to the application and to the order_message preferences.
        assertTrue(a.isFinishing());
        assertEquals("上海", shadowOf(a).getResultIntent().getStringExtra("city"));
        assertEquals("310000", app.cityCode);
        assertEquals("310000", a.getSharedPreferences("order_message", 0).getString("mCityCode", null));

        main.findViewById(R.id.ll_present).performClick();
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        PresentActivity present = Robolectric.buildActivity(PresentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The present page's banner web view must have last loaded exactly the application's
        // region value.
        assertEquals(app.region, shadowOf((WebView) present.findViewById(R.id.activity_banner_webView)).getLastLoadedUrl());
    }

    @Test
    public void theBuyerInfoCityRowsOpenTheirPickers() throws Exception {
        // A user is bound first; the buyer-info screen is opened with a quote carrying only an id
        // and a type.
        Screens.bindUser("13800138000", "13800138000");
        Quote quote = new Quote();
        quote.quoteId = "Q001";
        quote.quoteType = "1";
        BuycarSetActivity set = Robolectric.buildActivity(BuycarSetActivity.class,
                new Intent().putExtra("quote", quote)).setup().get();
        set.findViewById(R.id.global_board_city).performClick();
        // getNextStartedActivityForResult takes the request off the queue, so its intent is kept
        // here for the receiveResult call below.
        ShadowActivity.IntentForResult board = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(NewBoardCityActivity.class.getName(), board.intent.getComponent().getClassName());
        NewBoardCityActivity a = Robolectric.buildActivity(NewBoardCityActivity.class, board.intent).setup().get();
        pick((ExpandableListView) a.findViewById(R.id.listView), "广州");
        assertEquals("440100", shadowOf(a).getResultIntent().getStringExtra("code"));
        // Hands the picker's own result intent back to the waiting screen, which must then show
        // the chosen name in its board-city field.
        shadowOf(set).receiveResult(board.intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        assertEquals("广州", ((TextView) set.findViewById(R.id.global_set_board_city)).getText().toString());

        // The buy-city row is tapped through the Screens helper; the assertNotNull message makes a
        // missing start easy to spot.
        Screens.tap(set.findViewById(R.id.global_buy_city));
        ShadowActivity.IntentForResult buy = shadowOf(set).getNextStartedActivityForResult();
        assertNotNull("tapping 购车城市 started nothing", buy);
        assertEquals(BuyCarCitySetActivity.class.getName(), buy.intent.getComponent().getClassName());
    }

    @Test
    public void theBargainCityPickerReturnsTheTappedCity() throws Exception {
        BargainCitySetActivity a = Robolectric.buildActivity(BargainCitySetActivity.class).setup().get();
        ViewGroup groups = (ViewGroup) a.findViewById(R.id.city_groups);
        GridView grid = (GridView) groups.getChildAt(0).findViewById(R.id.popup_buy_city_gv);
        // Measures and lays the grid out so it has a size before its adapter's first cell is built
        // and clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        // The name comes from a freshly built first cell, so the test holds whatever city the
        // adapter puts first.
        String name = ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.textView)).getText().toString();
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(a.isFinishing());
        // The result carries a City object under "purchaseCity" whose city field must equal the
        // tapped cell's text.
        assertEquals(name, ((City) shadowOf(a).getResultIntent().getSerializableExtra("purchaseCity")).city);
    }
}
