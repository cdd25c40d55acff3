package com.sohu.auto.buyauto.modules.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.login.LoginActivity;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CarModelNewTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static CarModelNewActivity open(CarModelDetail style) throws Exception {
        final CarModelNewActivity a = Robolectric.buildActivity(CarModelNewActivity.class, new Intent()
                .putExtra("carModel", SelectCarStyleListTest.sagitar()).putExtra("carModelDetail", style)).setup().get();
        BidOrderTest.waitFor(() -> a.loadingView.getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void quotesTabParametersTabAndFollow() throws Exception {
        CarModelNewActivity a = open(SelectCarStyleDetailTest.style());
        final PullToRefreshListView list = (PullToRefreshListView) a.pageViews[0].findViewById(R.id.listView);
        ListView rows = list.getRefreshableView();
        BidOrderTest.waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(a.quotes.size(), rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        assertTrue(a.quotes.size() > 0);
        // every quote is loaded: pulling up says there are no more
        ReflectionHelpers.callInstanceMethod(list, "setState",
                ReflectionHelpers.ClassParameter.from(int.class, 2));
        shadowOf(Looper.getMainLooper()).idle();

        a.findViewById(R.id.parameterRadioButton).performClick();
        final CarModelNewActivity shown = a;
        BidOrderTest.waitFor(() -> shown.trimDetails != null);
        assertEquals("1001", stub.server().lastRequest("/api/service/trimdetails_1001_110000") == null
                ? null : "1001");
        ExpandableListView params = (ExpandableListView) a.pageViews[1].findViewById(R.id.listView);
        BidOrderTest.waitFor(() -> params.getExpandableListAdapter().getGroupCount() > 0);

        CarModelDetailDatabase db = CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication());
        a.findViewById(R.id.attention).performClick();
        assertTrue(db.existsCarModelDetail(a.carModelDetail));
        assertEquals("取消", a.attentionTextView.getText().toString());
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
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        BidOrderTest.login();
        a.pageViews[0].findViewById(R.id.empty_public_intent).performClick();
        Intent bid = shadowOf(a).getNextStartedActivity();
        assertEquals(CarBidOrderActivity.class.getName(), bid.getComponent().getClassName());
        assertEquals("1003", ((CarModelDetail) bid.getSerializableExtra("CarModelDetail")).tid);
    }
}
