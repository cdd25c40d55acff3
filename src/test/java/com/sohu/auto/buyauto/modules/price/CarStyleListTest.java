/*
 * Tests the style list CarStyleListActivity. It covers adding a style to the compare list and
 * refusing a duplicate or a tenth car. It also covers opening the compare list from the bottom bar
 * and picking a style back as the activity result. find walks the expandable list the way
 * ExpandableListView numbers it: one flat slot for each group header, then one for each child, so
 * its result matches performItemClick.
 */
package com.sohu.auto.buyauto.modules.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarInfoDatabase;
import com.sohu.auto.buyauto.entitys.CarInfoSaved;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.contrast.CarContrastListActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarStyleListTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The style list CarStyleActivity opens (request code 7) for style 1001 of model 101. */
    private static CarStyleListActivity open() throws Exception {
        // Keys are "CarModel" and "CarModelDetail" with capitals here; returns once
        // carModelAdapter is set.
        final CarStyleListActivity a = Robolectric.buildActivity(CarStyleListActivity.class, new Intent()
                .putExtra("CarModel", SelectCarStyleListTest.sagitar())
                .putExtra("CarModelDetail", SelectCarStyleDetailTest.style())).setup().get();
        Screens.waitFor(() -> a.carModelAdapter != null);
        return a;
    }

    /** The flat position of a style of the model, with every year expanded. */
    private static int find(CarStyleListActivity a, String tid, int[] groupChild) {
        // Each group is expanded as it is passed so its children take flat slots; e.g. if group 0
        // has 3 styles and 1002 is group 1's first, the headers sit at 0 and 4 and 5 is returned.
        ExpandableListAdapter ad = a.carModelListView.getExpandableListAdapter();
        int flat = 0;
        for (int g = 0; g < ad.getGroupCount(); g++) {
            a.carModelListView.expandGroup(g);
            // Counts the group header's slot before its children.
            flat++;
            for (int c = 0; c < ad.getChildrenCount(g); c++, flat++) {
                if (tid.equals(((CarModelDetail) ad.getChild(g, c)).tid)) {
                    groupChild[0] = g;
                    groupChild[1] = c;
                    // Group and child also go back through the array so the caller can build the
                    // row.
                    return flat;
                }
            }
        }
        // A tid that is not listed fails the test with that tid as the message.
        throw new AssertionError(tid);
    }

    @Test
    public void anotherStyleIsAddedToCompareAndPickedBack() throws Exception {
        CarStyleListActivity a = open();
        // Model 101's styles are fetched with mid=101.
        assertEquals("101", stub.server().lastRequest("/api/service/models").param("mid"));
        int[] gc = new int[2];
        int flat = find(a, "1002", gc);
        // Row built from the adapter; its compare button adds that style.
        View row = a.carModelAdapter.getChildView(gc[0], gc[1], false, null, a.carModelListView);
        row.findViewById(R.id.car_compare_button).performClick();
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        // The compare list is kept in CarInfoDatabase, which holds one entry after the add.
        assertEquals(1, CarInfoDatabase.create(RuntimeEnvironment.getApplication()).getAllCarInfo().size());
        View bar = a.findViewById(R.id.view_bottombar_compare_text2);
        assertEquals("1", ((TextView) bar).getText().toString());
        // A second add of the same style is refused.
        row.findViewById(R.id.car_compare_button).performClick();
        assertEquals("这辆车已经在对比列表中了！", ShadowToast.getTextOfLatestToast());

        ((View) bar.getParent()).performClick();
        // The counter's parent is the bar's click area, which opens CarContrastListActivity.
        assertEquals(CarContrastListActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Clicking the style's flat position closes the list with RESULT_OK and the chosen style
        // under "CarModelDetail".
        a.carModelListView.performItemClick(row, flat, 0);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("1002", ((CarModelDetail) shadowOf(a).getResultIntent().getSerializableExtra("CarModelDetail")).tid);
    }

    @Test
    public void noMoreThanNineCarsAreCompared() throws Exception {
        // Nine saved cars with made-up ids fill the compare list to its limit before the screen
        // opens.
        CarInfoDatabase db = CarInfoDatabase.create(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 9; i++) {
            CarInfoSaved car = new CarInfoSaved();
            car.carModelDetailId = "9" + i;
            car.brand = "x";
            car.des = "y";
            car.year = "2024";
            db.saveCarInfo(car);
        }
        CarStyleListActivity a = open();
        int[] gc = new int[2];
        find(a, "1002", gc);
        a.carModelAdapter.getChildView(gc[0], gc[1], false, null, a.carModelListView)
                .findViewById(R.id.car_compare_button).performClick();
        assertEquals("最多添加9辆对比车辆！", ShadowToast.getTextOfLatestToast());
        // The count stays at 9, so the refused add stored nothing.
        assertEquals(9, db.getAllCarInfo().size());
    }
}
