/*
 * Drives the search screen against the stub server: the hot-car grid, keyword results shown in a
 * tree, the no-result layout, and history kept through SearchHistoryDbHelper. The
 * ShadowEmbeddedActivity shadow, together with EmbeddedActivities.allow, lets the tab screen that
 * embeds other screens be built. `open` returns the screen once the hot cars have arrived, and
 * `search` types a keyword and presses the search button.
 */
package com.sohu.auto.buyauto.modules.price;

import static com.sohu.auto.buyauto.modules.price.BrandPickerTest.click;
import static com.sohu.auto.buyauto.modules.price.BrandPickerTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.SearchHistoryDbHelper;
import com.sohu.auto.buyauto.entitys.CarModel;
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
import org.robolectric.shadows.ShadowToast;

/** Search: hot cars, a keyword's series and models, and the search history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmbeddedActivity.class)
public class SearchCarTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The grid gets its adapter only after the hot-car request has answered, so the screen is
     * ready once it is set.
     */
    private SearchCarActivity open() throws Exception {
        SearchCarActivity activity = Robolectric.buildActivity(SearchCarActivity.class).setup().get();
        until(() -> activity.gridView.getAdapter() != null);
        return activity;
    }

    private static void search(SearchCarActivity activity, String keyword) {
        // The field is a custom view, so the text goes into its inner EditText.
        activity.searchEditText.getEditText().setText(keyword);
        activity.searchButton.performClick();
    }

    @Test
    public void keywordFindsSeriesAndAModelOpensItsStyles() throws Exception {
        // Must be called before the tab screen is built, because that screen embeds activities.
        EmbeddedActivities.allow();
        TabCarPriceActivity tab = Robolectric.buildActivity(TabCarPriceActivity.class).setup().get();
        tab.findViewById(R.id.searchLayout).performClick();
        assertEquals(SearchCarActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());

        SearchCarActivity activity = open();
        // Hot cars are requested with a count of 12.
        assertEquals("12", stub.server().lastRequest("/api/service/hot_cars").param("hotCarNum"));
        search(activity, "速腾");
        until(() -> activity.resultTreeView.getVisibility() == View.VISIBLE);
        assertEquals("\"速腾\"的搜索结果", activity.searchResultText.getText().toString());
        assertEquals("一汽-大众", activity.seriesList.get(0).name);
        // The field is emptied once a search has run.
        assertEquals("", activity.searchEditText.getEditText().getText().toString());

        click(activity.resultTreeView, "速腾");
        Intent started = Screens.nextStarted(activity, SelectCarStyleListActivity.class);
        assertEquals("101", ((CarModel) started.getSerializableExtra("carModel")).id);
        // Opening a result stores the keyword first in the search history.
        assertEquals("速腾", SearchHistoryDbHelper.create(activity).getHistory().get(0));
    }

    /** An empty keyword is refused; no match and a failed search show the no-result layout. */
    @Test
    public void emptyKeywordNoMatchAndFailure() throws Exception {
        SearchCarActivity activity = open();
        search(activity, "");
        assertEquals("请输入查询内容", ShadowToast.getTextOfLatestToast());
        // The empty keyword is rejected before any request, so the server never sees a search.
        assertNull(stub.server().lastRequest("/api/service/search"));

        // This keyword has no match in the server's data, which shows the no-result layout and
        // hides the tree.
        search(activity, "奥迪");
        until(() -> activity.noResultLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.resultTreeView.getVisibility());

        // Hidden again so the next wait only passes once the failed search shows the layout anew.
        activity.noResultLayout.setVisibility(View.GONE);
        // The failure's message is expected to appear as the toast.
        stub.server().fail("/api/service/search", 100001, "服务器忙");
        search(activity, "速腾");
        until(() -> activity.noResultLayout.getVisibility() == View.VISIBLE);
        assertEquals("服务器忙", ShadowToast.getTextOfLatestToast());
        // Neither the unmatched search nor the failed one added anything to the history.
        assertEquals(0, SearchHistoryDbHelper.create(activity).getHistory().size());
    }

    /** A hot car goes into the history; focusing the field lists it, and a history row searches again. */
    @Test
    public void hotCarAndHistory() throws Exception {
        SearchCarActivity activity = open();
        // Tapping a hot car opens its styles with the model's id, "201" here.
        click(activity.gridView, "凯美瑞");
        assertEquals("201", ((CarModel) shadowOf(activity).getNextStartedActivity().getSerializableExtra("carModel")).id);

        // Focus, clear, then focus again, so the field gains focus even if it already had it; that
        // focus change is what shows the history in place of the grid.
        activity.searchEditText.getEditText().requestFocus();
        activity.searchEditText.getEditText().clearFocus();
        activity.searchEditText.getEditText().requestFocus();
        assertEquals(View.VISIBLE, activity.historyListView.getVisibility());
        assertEquals(View.GONE, activity.gridView.getVisibility());
        click(activity.historyListView, "凯美瑞");
        until(() -> activity.resultTreeView.getVisibility() == View.VISIBLE);
        // The history row searches again, sending its text as "query".
        assertEquals("凯美瑞", stub.server().lastRequest("/api/service/search").param("query"));
    }
}
