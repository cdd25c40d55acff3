/*
 * Robolectric tests of the follow flow, run against the rule's stub server. The brand picker is
 * started with a "from" extra, and tapping a brand starts the series screen; tapping a model there
 * shows a popup listing that model's styles. `tap` clicks a child of an expandable list by working
 * out its flat position, and `openStyles` chains the screens for brand "1" and model "101" and
 * hands back the popup's style list. The "from" value decides what a style row's button does:
 * "attention" follows the style and "contrast" adds it to the compare store.
 */
package com.sohu.auto.buyauto.modules.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarInfoDatabase;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.CarBrand;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FollowCarsTest {
    /**
     * Each test gets its own stub server, and tests change its data or responses through
     * stub.server().
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The followed styles live in a process-wide database that outlives one test. */
    @Before
    public void noFollowedStyles() {
        CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication()).clearCarModelDetails();
    }

    /** Taps the row of a tree whose test holds; returns the row. */
    private static View tap(ExpandableListView list, java.util.function.BiPredicate<Integer, Integer> which) {
        ExpandableListAdapter a = list.getExpandableListAdapter();
        // Positions are counted the way performItemClick expects on an expanded tree: each group
        // header takes one, then its children follow. With two children in group 0, the header is
        // at 0 and the children at 1 and 2; group 1's header is at 3 and its child 0 is at 4.
        int flat = 0;
        for (int g = 0; g < a.getGroupCount(); g++) {
            // A group is expanded before it is counted, so its children really have the flat
            // positions being counted.
            list.expandGroup(g);
            flat++;
            for (int c = 0; c < a.getChildrenCount(g); c++, flat++) {
                if (which.test(g, c)) {
                    View row = a.getChildView(g, c, false, null, list);
                    list.performItemClick(row, flat, 0);
                    // Runs the work the click posted, such as starting a screen or showing a
                    // popup, before the caller checks for it.
                    shadowOf(Looper.getMainLooper()).idle();
                    return row;
                }
            }
        }
        // Reached when no child passes the predicate, which includes a list with no groups at all.
        throw new AssertionError("no such row");
    }

    /** The brand picker, then the series of brand 1 (大众), then the popup of model 101's styles. */
    private static ExpandableListView openStyles(String from) throws Exception {
        final FocusAttentionCarActivity brands = Robolectric.buildActivity(FocusAttentionCarActivity.class,
                new Intent().putExtra("from", from)).setup().get();
        final ExpandableListView brandList = (ExpandableListView) brands.findViewById(R.id.listView);
        tap(brandList, (g, c) -> {
            // A brand row's tag is its index into brands.carBrands, and a row whose tag isn't an
            // Integer never matches.
            Object tag = brandList.getExpandableListAdapter().getChildView(g, c, false, null, brandList).getTag();
            return tag instanceof Integer && "1".equals(brands.carBrands.get((Integer) tag).id);
        });
        // The brand tap only records an Intent for the series screen, so the test builds that
        // screen itself from the same Intent.
        Intent series = shadowOf(brands).getNextStartedActivity();
        assertEquals("1", ((CarBrand) series.getSerializableExtra("CarBrand")).id);

        final FocusSeriesNewActivity a = Robolectric.buildActivity(FocusSeriesNewActivity.class, series).setup().get();
        // The adapter is set once the series have loaded, so seriesList is filled before the next
        // tap reads it.
        Screens.waitFor(() -> a.adapter != null);
        tap(a.seriesListView, (g, c) -> "101".equals(a.seriesList.get(g).models.get(c).id));
        Screens.waitFor(() -> a.popupWindow != null && a.popupWindow.isShowing());
        // The style list is the first child of the first child of the popup's content view, so
        // this depends on how the popup layout is nested.
        ViewGroup child = (ViewGroup) ((ViewGroup) a.popupView.findViewById(R.id.content)).getChildAt(0);
        return (ExpandableListView) child.getChildAt(0);
    }

    @Test
    public void aStyleIsFollowedFromTheBrandAndModelPickersAndOpensItsPage() throws Exception {
        ExpandableListView styles = openStyles("attention");
        // Taken before the click so its tid can be compared with the page that opens later.
        CarModelDetail first = (CarModelDetail) styles.getExpandableListAdapter().getChild(0, 0);
        View row = styles.getExpandableListAdapter().getChildView(0, 0, false, null, styles);
        assertEquals("关注", ((TextView) row.findViewById(R.id.attention_text)).getText().toString());
        row.findViewById(R.id.attention).performClick();
        CarModelDetailDatabase db = CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(db.existsCarModelDetail(first));
        // The same row view is bound again as convertView, so the label now reflects the followed
        // state stored in the database.
        row = styles.getExpandableListAdapter().getChildView(0, 0, false, row, styles);
        assertEquals("取消", ((TextView) row.findViewById(R.id.attention_text)).getText().toString());

        // Tapping the row itself, not its button, opens the style page.
        tap(styles, (g, c) -> g == 0 && c == 0);
        // The popup's list belongs to the series screen, which is the activity that starts the
        // page.
        final android.app.Activity host = (android.app.Activity) styles.getContext();
        Screens.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent page = Screens.nextStarted(host, CarModelNewActivity.class);
        assertEquals(first.tid, ((CarModelDetail) page.getSerializableExtra("carModelDetail")).tid);
    }

    /** A brand without series (宝马, its one series taken out of the stand-in: the data set has no such brand): empty view, loading view gone. */
    @Test
    public void aBrandWithoutSeriesShowsTheEmptyViewWithoutTheLoadingView() throws Exception {
        // Taking series "31" out of the server's data leaves brand "3" with no series to return.
        stub.server().data().table("series").remove(stub.server().data().find("series", "31"));
        final FocusAttentionCarActivity brands = Robolectric.buildActivity(FocusAttentionCarActivity.class,
                new Intent().putExtra("from", "attention")).setup().get();
        ExpandableListView brandList = (ExpandableListView) brands.findViewById(R.id.listView);
        // Only rows that are laid out exist as children, so the group holding brand "3" is brought
        // into view first.
        brandList.setSelectedGroup(3); // scrolled to the B group: 宝马
        shadowOf(Looper.getMainLooper()).idle();
        // Scans only the laid-out rows and uses each row's tag as an index into carBrands.
        for (int i = 0; i < brandList.getChildCount(); i++) {
            Object tag = brandList.getChildAt(i).getTag();
            if (tag instanceof Integer && "3".equals(brands.carBrands.get((Integer) tag).id)) {
                Screens.tap(brandList.getChildAt(i));
            }
        }
        final FocusSeriesNewActivity a = Robolectric.buildActivity(FocusSeriesNewActivity.class,
                Screens.nextStarted(brands, FocusSeriesNewActivity.class)).setup().get();
        Screens.waitFor(() -> a.emptyView.getVisibility() == View.VISIBLE);
        // The series request sends the brand id as "items".
        assertEquals("3", stub.server().lastRequest("/api/service/modelsbrand").param("items"));
        assertEquals(View.GONE, a.loadingView.getVisibility());
    }

    @Test
    public void fromTheCompareListTheStylesAreAddedToCompareInstead() throws Exception {
        ExpandableListView styles = openStyles("contrast");
        View row = styles.getExpandableListAdapter().getChildView(0, 0, false, null, styles);
        assertEquals("对比", ((TextView) row.findViewById(R.id.attention_text)).getText().toString());
        row.findViewById(R.id.attention).performClick();
        // The click stores exactly one car, the tapped style, in the compare database.
        assertEquals(1, CarInfoDatabase.create(RuntimeEnvironment.getApplication()).getAllCarInfo().size());
    }
}
