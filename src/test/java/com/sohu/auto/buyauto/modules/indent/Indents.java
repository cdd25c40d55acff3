package com.sohu.auto.buyauto.modules.indent;

import static com.sohu.auto.buyauto.testing.Screens.waitFor;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.modules.MainActivity;
import com.sohu.auto.buyauto.modules.more.MoreActivity;
import com.sohu.auto.buyauto.protocol.order2.OrderSubmitRequest;
import com.sohu.auto.buyauto.protocol.order2.OrderSubmitResponse;
import com.sohu.auto.buyauto.protocol.order2.VoucherApplyRequest;
import com.sohu.auto.buyauto.testing.Capture;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.framework.network.RequestManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test set-up of the order screens: a bound user and orders submitted as the bid-order screen does. */
final class Indents {
    static final String USER = "13800138000";

    private Indents() {
    }

    static BuyAutoApplication bindUser() {
        BuyAutoApplication app = Screens.bindUser(USER, "13800138000");
        app.cityCode = "110000";
        app.cityName = "北京";
        app.getSharedPreferences("order_message", 0).edit().putString("mCityName", "北京").commit();
        return app;
    }

    /** Submits a bid order on the style in the city; answers its offerId. */
    static String submit(String styleId, String cityCode, String city) throws Exception {
        Order o = new Order();
        o.usrId = USER;
        o.usrName = "李雷";
        o.mobilePhone = "13800138000";
        o.brandName = "大众";
        o.carTypeName = "速腾";
        o.carStyleName = "2024款";
        o.carStyleId = styleId;
        o.cityCode = cityCode;
        o.city = city;
        o.usrFirstPrice = "11.00";
        Capture c = new Capture();
        RequestManager.getInstance().submit(new OrderSubmitRequest(o), c, c);
        c.await();
        assertNull(c.error);
        return ((OrderSubmitResponse) c.response).offerId;
    }

    /** The More tab as the tab bar (MainActivity) hosts it. */
    static MoreActivity more() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("selectTab", 4).putExtra("update", false)).setup().get();
        ActivityController<MoreActivity> tab = Robolectric.buildActivity(MoreActivity.class);
        shadowOf(tab.get()).setParent(main);
        return tab.setup().get();
    }

    /** Clicks the row of the More tab (hosted in the tab bar) and opens the list it starts. */
    static IndentListActivity openFromMore(int row) throws Exception {
        Indents.bindUser();
        MoreActivity more = more();
        more.findViewById(row).performClick();
        Intent started = Screens.nextStarted(more, IndentListActivity.class);
        final IndentListActivity a = Robolectric.buildActivity(IndentListActivity.class, started).setup().get();
        Screens.waitFor(() -> a.loadingView.getVisibility() == View.GONE || a.emptyLayout.getVisibility() == View.VISIBLE);
        return a;
    }

    static ListView rows(IndentListActivity a) {
        return Screens.layOut(a.listView.getRefreshableView(), 480, 1600);
    }

    /** Opens the intention-order list from the More tab and taps the row of the order. */
    static Intent openRow(String offerId) throws Exception {
        IndentListActivity a = openFromMore(R.id.attention_order);
        ListView list = rows(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (a.orders.get(i).offerId.equals(offerId)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        return shadowOf(a).getNextStartedActivity();
    }

    /** Submits an order the dealers quote and chooses its first offer: answers the voucher's offerId. */
    static String voucher() throws Exception {
        String offerId = submit("1001", "110000", "北京");
        Capture c = new Capture();
        RequestManager.getInstance().submit(new VoucherApplyRequest(USER, "13800138000", offerId, null, null), c, c);
        c.await();
        assertNull(c.error);
        return offerId;
    }
}
