/*
 * Builds screens directly from intents carrying the extras each one reads, instead of reaching
 * them by navigation. The order-list variants get real orders fetched from the stub server through
 * OrderListRequest. The other screens get hand-made entities or plain strings. Each test checks
 * that a screen shows as many rows as it was handed, or shows the text or URL from its extra.
 */
package com.sohu.auto.buyauto.modules.indent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarTrimmDetail;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.entitys.Voucher;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.protocol.order2.OrderListRequest;
import com.sohu.auto.buyauto.protocol.order2.OrderListResponse;
import com.sohu.auto.buyauto.testing.Capture;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Screens that are registered but that nothing in the app starts: each runs on the extras it
 * reads (the order-list variants on the user's orders from the server).
 */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Submits a list request for Indents.USER with a state filter such as "0,1" or "1", blocks
     * until the response arrives and returns its orders.
     */
    private static ArrayList<Order> orders(String state) throws Exception {
        Capture c = new Capture();
        RequestManager.getInstance().submit(new OrderListRequest(Indents.USER, state), c, c);
        return ((OrderListResponse) c.await().response).orders;
    }

    /**
     * Counts the items of the adapter behind the pull-to-refresh view's inner list, so the count
     * does not depend on layout.
     */
    private static int rows(android.app.Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView().getAdapter().getCount();
    }

    @Test
    public void theOrderListVariantsShowTheOrdersTheyAreHanded() throws Exception {
        Indents.bindUser();
        Indents.submit("1001", "110000", "北京");
        Indents.submit("3011", "310000", "上海");
        // A closeAfter of 0 makes the next list read close the order still waiting for quotes.
        // Restoring 60000 keeps the order submitted after it open, leaving one closed and one
        // waiting order.
        stub.server().orders().setCloseAfter(0);
        orders("0,1"); // the waiting order closes
        stub.server().orders().setCloseAfter(60000);
        Indents.submit("3011", "310000", "上海");
        // all must hold at least three orders, because sublists up to index 3 are taken from it
        // below.
        ArrayList<Order> all = orders("0,1");

        IndentListActivity1 tabs = Robolectric.buildActivity(IndentListActivity1.class,
                new Intent().putExtra("Order", all)).setup().get();
        assertEquals(1, rows(tabs, R.id.listView)); // 待反馈: state 0
        // Clicking the closed tab filters the same extra again. Its one row is the order closed
        // above.
        tabs.findViewById(R.id.indent_list1_closed).performClick();
        assertEquals(1, rows(tabs, R.id.listView));

        // IndentListNewActivity reads the Order list and offerState. A state-1 request returns
        // only the quoted Beijing order, so the screen shows one row.
        IndentListNewActivity one = Robolectric.buildActivity(IndentListNewActivity.class,
                new Intent().putExtra("Order", orders("1")).putExtra("offerState", "1")).setup().get();
        assertEquals(1, rows(one, R.id.listView));

        // IndentListNewActivity1 fills two lists from two extras, here one order each taken from
        // positions 1 and 2. So each list shows exactly one row.
        IndentListNewActivity1 two = Robolectric.buildActivity(IndentListNewActivity1.class,
                new Intent().putExtra("Order1", new ArrayList<Order>(all.subList(1, 2)))
                        .putExtra("Order2", new ArrayList<Order>(all.subList(2, 3)))).setup().get();
        assertEquals(1, rows(two, R.id.listView1));
        assertEquals(1, rows(two, R.id.listView2));
    }

    @Test
    public void theLegacyScreensRunOnTheirExtras() throws Exception {
        // These screens read no extras. Running setup through them shows their creation completes,
        // and the attention screen inflates its car model view.
        assertNotNull(Robolectric.buildActivity(AttentionActivity.class).setup().get().findViewById(R.id.carModelView));
        Robolectric.buildActivity(AttentionCarActivity.class).setup();
        Robolectric.buildActivity(AttentionAgencyActivity.class).setup();

        BuyCarCertificateActivity certificates = Robolectric.buildActivity(BuyCarCertificateActivity.class).setup().get();
        // Built without any extras, the certificate screen is expected to list ten items.
        assertEquals(10, ((ListView) certificates.findViewById(R.id.listView)).getAdapter().getCount());

        BuyPromptActivity prompt = Robolectric.buildActivity(BuyPromptActivity.class,
                new Intent().putExtra("content", "请到店提车")).setup().get();
        assertEquals("请到店提车", ((TextView) prompt.findViewById(R.id.textView1)).getText().toString());

        // The parameter index screen shows one grid cell per CarTrimmDetail in its extra, so a
        // single engine entry gives one cell.
        CarTrimmDetail engine = new CarTrimmDetail();
        engine.detailName = "发动机";
        ArrayList<CarTrimmDetail> index = new ArrayList<CarTrimmDetail>();
        index.add(engine);
        CarModelParamIndexActivity params = Robolectric.buildActivity(CarModelParamIndexActivity.class,
                new Intent().putExtra("CarTrimmDetail", index)).setup().get();
        assertEquals(1, ((android.widget.GridView) params.findViewById(R.id.gridView)).getAdapter().getCount());

        // The message screen loads its URL extra into the WebView. Robolectric's shadow records
        // the last loaded URL without fetching it.
        MessageDetailActivity message = Robolectric.buildActivity(MessageDetailActivity.class,
                new Intent().putExtra("URL", "http://www.carshop.example/inbox/1")).setup().get();
        assertEquals("http://www.carshop.example/inbox/1",
                shadowOf((WebView) message.findViewById(R.id.message_detail)).getLastLoadedUrl());

        Voucher v = new Voucher();
        v.vid = "1";
        v.money = "500";
        ArrayList<Voucher> vouchers = new ArrayList<Voucher>();
        vouchers.add(v);
        VouchersListActivity list = Robolectric.buildActivity(VouchersListActivity.class,
                new Intent().putExtra("Voucher", vouchers)).setup().get();
        // One voucher in the extra gives one row, and the list stays visible when it has items.
        assertEquals(1, ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.listView).getVisibility());
    }
}
