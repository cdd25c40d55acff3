/*
 * Checks the style compare picker opened from the style list. The compare button refuses when no
 * style or only one style is chosen, and a third pick is refused. Two picks start
 * CarContrastActivity carrying both styles. tap scrolls a row of the expanded list into view
 * before pressing it, because getChildAt only reaches laid-out, visible rows.
 */
package com.sohu.auto.buyauto.modules.price;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.modules.contrast.CarContrastActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarStyleCompareTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** A finger on the style's row (years expanded), scrolled into the laid-out list first. */
    private static void tap(ExpandableListView list, int group, int child) {
        // Turns (group, child) into a flat position, selects it so the list lays the row out,
        // idles the looper for that layout, then taps the child at its offset from the first
        // visible row; e.g. flat 5 with the first visible at 3 taps child 2.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.setSelection(flat);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(list.getChildAt(flat - list.getFirstVisiblePosition()));
    }

    /**
     * Presses compare and runs the looper so its toast or start has happened before the caller
     * checks.
     */
    private static void compare(CarStyleCompareActivity a) {
        a.findViewById(R.id.compareLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoStylesOfTheModelAreComparedSideBySide() throws Exception {
        final SelectCarStyleListActivity list = Robolectric.buildActivity(SelectCarStyleListActivity.class,
                new Intent().putExtra("carModel", SelectCarStyleListTest.sagitar())).setup().get();
        Screens.waitFor(() -> list.carModelAdapter != null);
        list.findViewById(R.id.rightLayout).performClick();
        // rightLayout opens the compare picker for the same model.
        Intent open = shadowOf(list).getNextStartedActivity();
        final CarStyleCompareActivity a = Robolectric.buildActivity(CarStyleCompareActivity.class, open).setup().get();
        // Both year groups are expanded so tap can reach rows in either.
        a.carModelListView.expandGroup(0);
        a.carModelListView.expandGroup(1);

        compare(a);
        assertEquals("暂未选中任何车辆！", ShadowToast.getTextOfLatestToast());
        // One chosen style is still too few to compare.
        tap(a.carModelListView, 0, 0);
        compare(a);
        assertEquals("请选中两辆车款进行对比！", ShadowToast.getTextOfLatestToast());
        // The second pick, from the other year, brings the count to 2.
        tap(a.carModelListView, 1, 0);
        assertEquals("2", a.compareNumView.getText().toString());
        // A third pick is refused.
        tap(a.carModelListView, 0, 1);
        assertEquals("已经选择了两款车", ShadowToast.getTextOfLatestToast());

        // The button is pressed directly here, and the test waits for the start instead of only
        // idling the looper.
        a.findViewById(R.id.compareLayout).performClick();
        Screens.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent contrast = Screens.nextStarted(a, CarContrastActivity.class);
        // Matches the picks in order: group 0 child 0 is 1001, then group 1 child 0 is 1003.
        assertEquals("1001", ((CarDetail) contrast.getSerializableExtra("carDetail1")).carTypeId);
        assertEquals("1003", ((CarDetail) contrast.getSerializableExtra("carDetail2")).carTypeId);
        // Building the contrast screen from that intent checks it sets up without throwing.
        Robolectric.buildActivity(CarContrastActivity.class, contrast).setup();
    }
}
