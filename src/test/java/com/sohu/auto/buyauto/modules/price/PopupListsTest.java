/*
 * Checks that popup lists, laid out by Robolectric at the device size, show rows with real height,
 * and that tapping a row or a labelled part of it does what the row offers. `list` finds the first
 * AbsListView under a popup's content, searching depth-first. `row` returns the laid-out child
 * whose subtree holds a TextView with the given text and a height above zero, and `holds` does
 * that recursive match. The tests tap the views that are found, so a row has to exist among the
 * list's laid-out children.
 */
package com.sohu.auto.buyauto.modules.price;

import static com.sohu.auto.buyauto.modules.price.BrandPickerTest.click;
import static com.sohu.auto.buyauto.modules.price.BrandPickerTest.until;
import static com.sohu.auto.buyauto.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarBrand;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.modules.base.dialog.CallAlertDialog;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The popups' lists as their windows lay them out at the device size: rows with height, and a finger on a row (or on
 * the labelled part of it) does what the row says.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupListsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The laid-out row of the list that shows the text (with height). */
    private static View row(AbsListView list, String text) {
        // Runs pending layout and adapter work first so the list's children are up to date.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // The child count and the list's height in the message show whether the list was laid out
        // too small or filled with other rows.
        throw new AssertionError("no row " + text + " among " + list.getChildCount() + " in " + list.getHeight() + " px");
    }

    /** The list in the popup's content. */
    private static AbsListView list(PopupWindow popup) {
        return list(popup.getContentView().findViewById(R.id.content));
    }

    private static AbsListView list(View view) {
        // The loop runs only while the view is a ViewGroup that is not itself a list, so the first
        // list found in child order wins.
        for (int i = 0; !(view instanceof AbsListView) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AbsListView inner = list(((ViewGroup) view).getChildAt(i));
            if (inner != null) {
                return inner;
            }
        }
        // Returns the view itself when it is a list, and null when neither it nor any descendant
        // is a list.
        return view instanceof AbsListView ? (AbsListView) view : null;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // A matching TextView with zero height counts as a miss, and the parent goes on to
            // search its other children.
            return view.getHeight() > 0;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The brand list's popup of the brand's series and models: a tap on a model row opens its styles. */
    @Test
    public void brandModelPopupRowsOpenTheirStyles() throws Exception {
        ((BuyAutoApplication) RuntimeEnvironment.getApplication()).cityCode = "110000";
        SelectCarBJActivity activity = Robolectric.buildActivity(SelectCarBJActivity.class).setup().get();
        AbsListView brands = activity.listView.getRefreshableView();
        // Waits for the three brands in the stub data before looking for a brand row.
        until(() -> brands.getCount() == 3);
        click(brands, "丰田");
        until(() -> activity.popupWindow != null && activity.popupWindow.isShowing());

        // This popup hides its right pane, so the model list is the one being searched.
        assertEquals(View.GONE, activity.popupView.findViewById(R.id.right_view).getVisibility());
        tap(row(list(activity.popupWindow), "凯美瑞"));
        Intent styles = Screens.nextStarted(activity, SelectCarStyleListBJActivity.class);
        // "201" is the id of the model that was tapped.
        assertEquals("201", ((CarModel) styles.getSerializableExtra("carModel")).id);
    }

    /** The style detail popup lists the dealers; a dealer row's phone part asks to call the dealer. */
    @Test
    public void styleDetailPopupDealerRowsCall() throws Exception {
        SelectCarStyleListActivity a = Robolectric.buildActivity(SelectCarStyleListActivity.class,
                new Intent().putExtra("carModel", SelectCarStyleListTest.sagitar())).setup().get();
        Screens.waitFor(() -> a.carModelAdapter != null);
        // Tapping the first style opens the detail popup, whose list holds the dealers.
        SelectCarStyleListTest.tapFirstStyle(a.carModelListView);
        AbsListView dealers = list(a.popupWindow);
        // Dealers arrive asynchronously, so the list has no children until they load.
        Screens.waitFor(() -> dealers.getChildCount() > 0);

        // Only the phone part of the dealer row is tapped, which asks to call instead of doing the
        // row's own click.
        tap(row(dealers, "北京南苑大众4S店").findViewById(R.id.phone_ll));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallAlertDialog);
    }

    /** The follow screen's popup of a model's styles: a style row follows the style and opens its page. */
    @Test
    public void followStylePopupRowsFollowAndOpenTheStyle() throws Exception {
        CarBrand brand = new CarBrand();
        // Only the id is set, since that is all the series request is checked to need here.
        brand.id = "1";
        FocusSeriesNewActivity a = Robolectric.buildActivity(FocusSeriesNewActivity.class,
                new Intent().putExtra("CarBrand", brand).putExtra("from", "attention")).setup().get();
        Screens.waitFor(() -> a.adapter != null);
        tap(row(a.seriesListView, "速腾"));
        Screens.waitFor(() -> a.popupWindow != null && a.popupWindow.isShowing());

        AbsListView styles = list(a.popupWindow);
        View style = row(styles, "2024款 200TSI 手动飞越版");
        tap(style.findViewById(R.id.attention));
        // The row is looked up again after the tap, so the label is read from the list's current
        // children.
        assertEquals("取消", ((TextView) row(styles, "2024款 200TSI 手动飞越版").findViewById(R.id.attention_text)).getText().toString());
        // Tapping the name part of the row, rather than its button, opens the style page.
        tap(row(styles, "2024款 200TSI 手动飞越版").findViewById(R.id.childNameTextView));
        Screens.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Screens.nextStarted(a, CarModelNewActivity.class);
    }
}
