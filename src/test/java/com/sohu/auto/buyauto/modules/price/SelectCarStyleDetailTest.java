/*
 * Tests the style detail screens when each is given the style through its "carModelDetail" extra.
 * The plain screen shows the guide price, lists dealers, records the style in history and opens
 * the picture gallery. The BJ screen, with "isShowChart", lists quotes next to a price chart, and
 * a quote opens the order screen. A failed dealer load shows an error view, and a tap on it loads
 * again. `style()` builds the shared style "1001" of model "101".
 */
package com.sohu.auto.buyauto.modules.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.HistoryDatabase;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.cards.QuoteOrderActivity;
import com.sohu.auto.buyauto.modules.pic.PicsDetailActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectCarStyleDetailTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Style 1001 as the home cards hand it over. */
    static CarModelDetail style() {
        // refPrice carries its unit suffix, as the value this screen is handed does.
        CarModelDetail d = new CarModelDetail();
        d.tid = "1001";
        d.tname = "2024款 200TSI 手动飞越版";
        d.carModelId = "101";
        d.carModelName = "速腾";
        d.refPrice = "12.79万";
        d.modelyear = "2024";
        return d;
    }

    @Test
    public void styleDetailListsTheDealersOpensPicturesAndIsKeptInHistory() throws Exception {
        final SelectCarStyleDetailActivity a = Robolectric.buildActivity(SelectCarStyleDetailActivity.class,
                new Intent().putExtra("carModelDetail", style())).setup().get();
        // The screen shows the price without the suffix: "12.79万" becomes "12.79".
        assertEquals("12.79", ((TextView) a.findViewById(R.id.car_style_guide_price)).getText().toString());
        // The list is shown only after the dealers have loaded.
        Screens.waitFor(() -> a.listView.getVisibility() == View.VISIBLE);
        assertTrue(a.listView.getRefreshableView().getAdapter().getCount() > 0);
        // History is written asynchronously, so the test waits for the first entry before reading
        // it.
        Screens.waitFor(() -> !HistoryDatabase.create(RuntimeEnvironment.getApplication()).getAllHistory().isEmpty());
        assertEquals("1001", HistoryDatabase.create(RuntimeEnvironment.getApplication()).getAllHistory().get(0).tid);

        // Waits until the picture count has arrived before tapping the image that opens the
        // gallery.
        Screens.waitFor(() -> ((TextView) a.findViewById(R.id.pic_count)).getText().length() > 0);
        a.findViewById(R.id.car_model_image).performClick();
        Screens.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(PicsDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void beijingDetailShowsQuotesWithThePriceChartAndAQuoteOpensTheOrder() throws Exception {
        final SelectCarStyleDetailBJActivity a = Robolectric.buildActivity(SelectCarStyleDetailBJActivity.class,
                new Intent().putExtra("carModelDetail", style()).putExtra("isShowChart", true)).setup().get();
        final ListView quotes = (ListView) a.findViewById(R.id.listView);
        Screens.waitFor(() -> quotes.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.dataView).getVisibility());
        assertEquals(View.VISIBLE, a.priceChartLayout.getVisibility());
        // The close button stays hidden on this screen.
        assertEquals(View.GONE, a.findViewById(R.id.close).getVisibility());
        quotes.performItemClick(null, 0, 0);
        Intent order = Screens.nextStarted(a, QuoteOrderActivity.class);
    }

    @Test
    public void aFailedDealerLoadShowsTheErrorViewAndATapRetries() throws Exception {
        // Every dealer request fails with code 1 until the failures are cleared.
        stub.server().fail("/api/service/dealers", 1, "服务器忙");
        final SelectCarStyleDetailActivity a = Robolectric.buildActivity(SelectCarStyleDetailActivity.class,
                new Intent().putExtra("carModelDetail", style())).setup().get();
        Screens.waitFor(() -> a.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.listView.getVisibility());
        // Failures are cleared before the retry so that the reload succeeds.
        stub.server().clearFailures();
        a.errorView.performClick();
        Screens.waitFor(() -> a.listView.getVisibility() == View.VISIBLE);
    }
}
