/*
 * Tests the style list screens for model "101": styles grouped by model year, where tapping a
 * style opens a detail popup. In the plain screen the popup lists dealers, whose rows lead to
 * asking a price, calling the dealer and the gallery; in the BJ screen it lists quotes that open
 * an order, plus the gallery. A failed model-year load shows an error view, and a tap on it
 * retries. `sagitar()` and `tapFirstStyle` are also used by PopupListsTest.
 */
package com.sohu.auto.buyauto.modules.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.HistoryDatabase;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.bargain.AskPriceActivity;
import com.sohu.auto.buyauto.modules.cards.QuoteOrderActivity;
import com.sohu.auto.buyauto.modules.pic.PicsDetailActivity;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectCarStyleListTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Ids match the server's data: model "101" of brand "1".
     */
    static CarModel sagitar() {
        CarModel m = new CarModel();
        m.id = "101";
        m.name = "速腾";
        m.brandId = "1";
        return m;
    }

    /** Taps the first style of the first year. */
    static void tapFirstStyle(ExpandableListView list) {
        // With group 0 expanded its header sits at position 0, so the first style sits at flat
        // position 1.
        list.expandGroup(0);
        ExpandableListAdapter a = list.getExpandableListAdapter();
        View row = a.getChildView(0, 0, false, null, list);
        // The click id comes from the adapter, so the handler gets the style's own child id.
        list.performItemClick(row, 1, a.getChildId(0, 0));
    }

    @Test
    public void stylesByYearOpenTheDetailPopupWithDealersAndKeepTheStyleInHistory() throws Exception {
        final SelectCarStyleListActivity a = Robolectric.buildActivity(SelectCarStyleListActivity.class,
                new Intent().putExtra("carModel", sagitar())).setup().get();
        Screens.waitFor(() -> a.carModelAdapter != null);
        // Styles are grouped by model year, and in the server's data the first group is "2024".
        assertEquals("2024", a.carModelYears.get(0).modelyear);
        assertEquals(View.VISIBLE, a.carModelListView.getVisibility());

        tapFirstStyle(a.carModelListView);
        assertTrue(a.popupWindow.isShowing());
        final View popup = a.popupWindow.getContentView();
        assertEquals(a.carModelDetail.tname, ((TextView) popup.findViewById(R.id.car_style_name)).getText().toString());
        final PullToRefreshListView dealers = (PullToRefreshListView) popup.findViewById(R.id.listView);
        Screens.waitFor(() -> dealers.getVisibility() == View.VISIBLE);
        // The dealer request is keyed by the tapped style's tid.
        assertEquals(a.carModelDetail.tid, stub.server().lastRequest("/api/service/dealers").param("carStyleId"));
        ListView rows = dealers.getRefreshableView();
        assertTrue(rows.getAdapter().getCount() > 0);
        Screens.waitFor(() -> !HistoryDatabase.create(RuntimeEnvironment.getApplication()).getAllHistory().isEmpty());
        CarModelDetail saved = HistoryDatabase.create(RuntimeEnvironment.getApplication()).getAllHistory().get(0);
        assertEquals(a.carModelDetail.tid, saved.tid);

        // The pull-to-refresh list puts header views before its data, so the first dealer row sits
        // at the header count.
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        // The inquire part of the row opens the ask-price screen.
        row.findViewById(R.id.inquire_ll).performClick();
        Intent ask = Screens.nextStarted(a, AskPriceActivity.class);

        // the call dialog's 确定 dials the dealer and reports the call
        row.findViewById(R.id.phone_ll).performClick();
        // Runs pending work so the call dialog is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
        // The dial Intent is read from the application's shadow rather than the activity's.
        assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // The call report is sent asynchronously after dialling.
        Screens.waitFor(() -> stub.server().lastRequest("/api/service/quote_call") != null);

        // Waits for the picture count before tapping the image that opens the gallery.
        Screens.waitFor(() -> ((TextView) popup.findViewById(R.id.pic_count)).getText().length() > 0);
        popup.findViewById(R.id.car_model_image).performClick();
        Screens.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(PicsDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void beijingStylesShowQuotesThatOpenTheOrderAndPicturesThatOpenTheGallery() throws Exception {
        final SelectCarStyleListBJActivity a = Robolectric.buildActivity(SelectCarStyleListBJActivity.class,
                new Intent().putExtra("carModel", sagitar())).setup().get();
        Screens.waitFor(() -> a.carModelAdapter != null);
        tapFirstStyle(a.carModelListView);
        final View popup = a.popupWindow.getContentView();
        final ListView quotes = (ListView) popup.findViewById(R.id.listView);
        Screens.waitFor(() -> quotes.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, popup.findViewById(R.id.dataView).getVisibility());
        // The quote list request is keyed by the tapped style's tid.
        assertEquals(a.carModelDetail.tid, stub.server().lastRequest("/api/service/style_quote_list").param("carStyleId"));
        quotes.performItemClick(null, 0, 0);
        Intent order = Screens.nextStarted(a, QuoteOrderActivity.class);
        // The order screen receives the style's first quote, matching the clicked position 0.
        assertEquals(a.carModelDetail.quotes.get(0), order.getSerializableExtra("quote"));

        Screens.waitFor(() -> ((TextView) popup.findViewById(R.id.pic_count)).getText().length() > 0);
        popup.findViewById(R.id.car_model_image).performClick();
        Screens.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(PicsDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndATapRetries() throws Exception {
        // The model-year request fails until the failures are cleared, so the screen opens on its
        // error view.
        stub.server().fail("/api/service/model_years_all", 1, "服务器忙");
        final SelectCarStyleListActivity a = Robolectric.buildActivity(SelectCarStyleListActivity.class,
                new Intent().putExtra("carModel", sagitar())).setup().get();
        Screens.waitFor(() -> a.errorView.getVisibility() == View.VISIBLE);
        stub.server().clearFailures();
        a.errorView.performClick();
        Screens.waitFor(() -> a.carModelAdapter != null);
        // Once the retry succeeds, the error view is hidden again.
        assertEquals(View.GONE, a.errorView.getVisibility());
    }
}
