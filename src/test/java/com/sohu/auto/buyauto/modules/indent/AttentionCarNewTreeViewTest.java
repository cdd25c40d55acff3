/*
 * Checks the followed-cars tree reached from the More screen. Styles saved in
 * CarModelDetailDatabase are grouped by model, unfollowing a style on its page removes its row
 * once the tree resumes, and an empty list offers a button to go and follow cars. The activity is
 * kept through its ActivityController, so the test can pause it while the style page is open and
 * resume it afterwards, which is when the tree reads the database again. style builds the saved
 * rows and is reused by BrowsingTreeViewTest.
 */
package com.sohu.auto.buyauto.modules.indent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.more.MoreActivity;
import com.sohu.auto.buyauto.modules.price.CarStyleActivity;
import com.sohu.auto.buyauto.modules.price.FocusAttentionCarActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AttentionCarNewTreeViewTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Brand and reference price are the same for every row; the logo URL is built from modelId,
     * and only tid, names and model id differ.
     */
    static CarModelDetail style(String tid, String modelId, String model, String name) {
        CarModelDetail d = new CarModelDetail();
        d.tid = tid;
        d.tname = name;
        d.carModelId = modelId;
        d.carModelName = model;
        d.brandName = "大众";
        d.refPrice = "12.79";
        d.logo = "http://img.autoapp.example/model/" + modelId;
        return d;
    }

    @Test
    public void followedStylesAreGroupedByModelAndAnUnfollowedOneLeaves() throws Exception {
        CarModelDetailDatabase db = CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The database is shared across tests, so it is cleared first and only the three rows
        // saved here are counted.
        db.clearCarModelDetails();
        db.saveCarModelDetailFromDetail(style("1021", "102", "迈腾", "2024款 330TSI"));
        db.saveCarModelDetailFromDetail(style("1001", "101", "速腾", "2024款 200TSI"));
        db.saveCarModelDetailFromDetail(style("1002", "101", "速腾", "2024款 300TSI"));
        MoreActivity more = Indents.more();
        more.findViewById(R.id.my_attention).performClick();
        ActivityController<AttentionCarNewTreeViewActivity> c = Robolectric.buildActivity(
                AttentionCarNewTreeViewActivity.class, shadowOf(more).getNextStartedActivity()).setup();
        AttentionCarNewTreeViewActivity a = c.get();
        FocusIphoneTreeView tree = (FocusIphoneTreeView) a.findViewById(R.id.listView);
        ExpandableListAdapter groups = tree.getExpandableListAdapter();
        // Two models give two groups; group 0 is the model 101 group with its two styles, although
        // model 102's style was saved first.
        assertEquals(2, groups.getGroupCount());
        assertEquals(2, groups.getChildrenCount(0));
        // The group title joins the brand name and the model name.
        assertEquals("大众速腾", ((TextView) groups.getGroupView(0, true, null, tree).findViewById(R.id.groupTextView)).getText().toString());
        // The refPrice of 12.79 is shown with the 万 suffix appended.
        assertEquals("12.79万", ((TextView) groups.getChildView(0, 1, false, null, tree).findViewById(R.id.childPriceTextView)).getText().toString());

        // the style's page unfollows it; back on the tree it has left its group
        groups.getChildView(0, 0, false, null, tree).findViewById(R.id.seriesSearchResultRelativeLayout).performClick();
        Intent page = Screens.nextStarted(a, CarStyleActivity.class);
        // Pausing the tree while the style page runs lets the later resume trigger the reload that
        // drops the unfollowed style.
        c.pause();
        CarStyleActivity s = Robolectric.buildActivity(CarStyleActivity.class, page).setup().get();
        ((View) ReflectionHelpers.getField(s, "attentionClickArea")).performClick();
        // Idling the main looper runs the work the unfollow posted, so the database has changed
        // before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(db.existsCarModelDetail(style("1001", "101", "速腾", "")));
        c.resume();
        // The adapter is fetched again after resume rather than the one held from before being
        // reused.
        groups = tree.getExpandableListAdapter();
        assertEquals(1, groups.getChildrenCount(0));
        // Only style 1002 is left in the model 101 group.
        assertEquals("2024款 300TSI", ((TextView) groups.getChildView(0, 0, false, null, tree).findViewById(R.id.styleTextView)).getText().toString());

        db.clearCarModelDetails();
        // Another pause and resume reloads the tree from the now empty database, which shows the
        // empty view.
        c.pause().resume();
        assertEquals(View.VISIBLE, a.findViewById(R.id.attention_car_empty).getVisibility());
        a.findViewById(R.id.attention_bt).performClick();
        assertEquals(FocusAttentionCarActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The follow-cars button also writes from=2 into the order_message preferences before
        // opening FocusAttentionCarActivity.
        assertEquals(2, a.getSharedPreferences("order_message", 0).getInt("from", 0));
    }
}
