package com.sohu.auto.buyauto.modules.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.login.LoginActivity;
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
public class CarModelNewTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The followed styles live in a process-wide database that outlives one test. */
    @Before
    public void noFollowedStyles() {
        CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication()).clearCarModelDetails();
    }

    private static CarModelNewActivity open(CarModelDetail style) throws Exception {
        final CarModelNewActivity a = Robolectric.buildActivity(CarModelNewActivity.class, new Intent()
                .putExtra("carModel", SelectCarStyleListTest.sagitar()).putExtra("carModelDetail", style)).setup().get();
        Screens.waitFor(() -> a.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void quotesTabParametersTabAndFollow() throws Exception {
        CarModelNewActivity a = open(SelectCarStyleDetailTest.style());
        final PullToRefreshListView list = (PullToRefreshListView) a.pageViews[0].findViewById(R.id.listView);
        ListView rows = list.getRefreshableView();
        Screens.waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(a.quotes.size(), rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        assertTrue(a.quotes.size() > 0);

        a.findViewById(R.id.parameterRadioButton).performClick();
        final CarModelNewActivity shown = a;
        Screens.waitFor(() -> shown.trimDetails != null);
        ExpandableListView params = (ExpandableListView) a.pageViews[1].findViewById(R.id.listView);
        Screens.waitFor(() -> params.getExpandableListAdapter().getGroupCount() > 0);

        CarModelDetailDatabase db = CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication());
        a.findViewById(R.id.attention).performClick();
        assertTrue(db.existsCarModelDetail(a.carModelDetail));
        assertEquals("取消", ((android.widget.TextView) a.findViewById(R.id.attention_text)).getText().toString());
        a.findViewById(R.id.attention).performClick();
        assertFalse(db.existsCarModelDetail(a.carModelDetail));
    }

    @Test
    public void aStyleNobodyQuotesOrSellsOffersTheBidWhichAsksForLoginFirst() throws Exception {
        ((BuyAutoApplication) RuntimeEnvironment.getApplication()).cityCode = "440100";
        CarModelDetail style = SelectCarStyleDetailTest.style();
        style.tid = "1003";
        CarModelNewActivity a = open(style);
        View empty = a.pageViews[0].findViewById(R.id.emptyLayout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("1003", stub.server().lastRequest("/api/service/dealers").param("carStyleId"));
        a.pageViews[0].findViewById(R.id.empty_public_intent).performClick();
        Intent login = Screens.nextStarted(a, LoginActivity.class);

        BidOrderTest.login();
        shadowOf(a).receiveResult(login, android.app.Activity.RESULT_OK, new Intent());
        final CarModelNewActivity shown = a;
        Screens.waitFor(() -> shadowOf(shown).peekNextStartedActivity() != null);
        Intent bid = Screens.nextStarted(a, CarBidOrderActivity.class);
        assertEquals("1003", ((CarModelDetail) bid.getSerializableExtra("CarModelDetail")).tid);
    }
}
