/*
 * Checks the browsing history tree opened from the car price tab. Rows in BrowsingDetailsDatabase
 * are grouped by model, and in edit mode tapping a row deletes it from the tree and from the
 * database, until the empty view shows. ShadowEmbeddedActivity and EmbeddedActivities.allow() are
 * set up before the tab activity is built on its own.
 */
package com.sohu.auto.buyauto.modules.indent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListAdapter;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.BrowsingDetailsDatabase;
import com.sohu.auto.buyauto.modules.price.TabCarPriceActivity;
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
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmbeddedActivity.class)
public class BrowsingTreeViewTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void historyIsGroupedByModelAndEditingDeletesUntilEmpty() throws Exception {
        BrowsingDetailsDatabase db = BrowsingDetailsDatabase.create(RuntimeEnvironment.getApplication());
        // The history is cleared so only the three styles saved here are grouped.
        db.clearBrowsing();
        db.saveBrowsingDetail(AttentionCarNewTreeViewTest.style("1001", "101", "速腾", "2024款 200TSI"));
        db.saveBrowsingDetail(AttentionCarNewTreeViewTest.style("1021", "102", "迈腾", "2024款 330TSI"));
        db.saveBrowsingDetail(AttentionCarNewTreeViewTest.style("1002", "101", "速腾", "2024款 300TSI"));
        EmbeddedActivities.allow();
        TabCarPriceActivity tab = Robolectric.buildActivity(TabCarPriceActivity.class).setup().get();
        tab.findViewById(R.id.browsingLayout).performClick();
        BrowsingTreeViewActivity a = Robolectric.buildActivity(BrowsingTreeViewActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        ExpandableListAdapter groups = a.treeView.getExpandableListAdapter();
        assertEquals(2, groups.getGroupCount());
        assertEquals(2, groups.getChildrenCount(0));
        // Group 0 holds the two model 101 styles and group 1 the single model 102 style.
        assertEquals(1, groups.getChildrenCount(1));

        Screens.tap(a.findViewById(R.id.titleNavBarView).findViewById(R.id.okImage)); // the edit icon

        // The adapter is fetched again after edit mode is switched on, and each row then shows its
        // delete icon.
        groups = a.treeView.getExpandableListAdapter();
        assertEquals(View.VISIBLE, groups.getChildView(1, 0, false, null, a.treeView).findViewById(R.id.delImageView).getVisibility());
        // Deleting the only style of group 1 removes the whole group.
        groups.getChildView(1, 0, false, null, a.treeView).findViewById(R.id.seriesSearchResultRelativeLayout).performClick();
        assertEquals(1, groups.getGroupCount());
        // Index 1 is deleted before index 0, so the remaining row is still at index 0 for the next
        // tap.
        groups.getChildView(0, 1, false, null, a.treeView).findViewById(R.id.seriesSearchResultRelativeLayout).performClick();
        groups.getChildView(0, 0, false, null, a.treeView).findViewById(R.id.seriesSearchResultRelativeLayout).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.attention_car_empty).getVisibility());
        assertTrue(db.getBrowsingDetails().isEmpty());
    }
}
