/*
 * Checks the limited-purchase licence list opened from the More tab. A bargain enrolment submitted
 * to the stub server becomes one row, and clicking that row opens the licence detail. With no
 * enrolment, the screen shows its empty state. openFromMore builds the screen from the captured
 * intent and waits until the loading view is gone, so every assertion runs after the list request
 * has answered.
 */
package com.sohu.auto.buyauto.modules.indent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.BuyApplicationInfo;
import com.sohu.auto.buyauto.modules.more.MoreActivity;
import com.sohu.auto.buyauto.protocol.bargain.BargainSubmitRequest;
import com.sohu.auto.buyauto.testing.Capture;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.network.RequestManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaleCarLicensesTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static SaleCarLicensesActivity openFromMore() throws Exception {
        MoreActivity more = Indents.more();
        more.findViewById(R.id.salecar_license).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the More activity's shadow and the list is built from it by hand.
        Intent started = shadowOf(more).getNextStartedActivity();
        final SaleCarLicensesActivity a = Robolectric.buildActivity(SaleCarLicensesActivity.class, started).setup().get();
        Screens.waitFor(() -> a.loadingView.getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void aBargainEnrolmentIsListedAndOpensItsLicence() throws Exception {
        Indents.bindUser();
        // The enrolment names groupon 6001 for the bound user with a black colour. The detail
        // screen must later show that colour name and the fixed voucher number the test expects.
        BuyApplicationInfo info = new BuyApplicationInfo();
        info.grouponId = "6001";
        info.userId = Indents.USER;
        info.userName = "李雷";
        info.userMobile = "13800138000";
        info.colorCode = "#1C1C1C";
        info.colorName = "黑色";
        Capture c = new Capture();
        RequestManager.getInstance().submit(new BargainSubmitRequest(info), c, c);
        // await blocks until the request manager calls back. A null error means the stub accepted
        // the enrolment.
        assertNull(c.await().error);

        SaleCarLicensesActivity a = openFromMore();
        // Laying the inner list out at 480 by 1600 creates its row views, so getChildAt(0) exists
        // for the click.
        ListView list = Screens.layOut(a.listView.getRefreshableView(), 480, 1600);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent started = shadowOf(a).getNextStartedActivity();
        final SaleCarLicenseDetailActivity d = Robolectric.buildActivity(SaleCarLicenseDetailActivity.class, started).setup().get();
        Screens.waitFor(() -> d.loadingView.getVisibility() == View.GONE);
        assertEquals("X500015001", d.buyCarVoucherView.getText().toString());
        assertEquals("黑色", d.colorView.getText().toString());
        // The detail screen loads by orderId: the last sale_license_detail request must carry the
        // orderId of the first listed licence.
        assertEquals(a.licenses.get(0).orderId, stub.server().lastRequest("/api/service/sale_license_detail").param("orderId"));
    }

    @Test
    public void noLicenceShowsTheEmptyState() throws Exception {
        // The user is bound but has no enrolment, so the list request returns nothing. The screen
        // reports that with a toast and the empty layout and its licence text.
        Indents.bindUser();
        SaleCarLicensesActivity a = openFromMore();
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.emptyLayout.getVisibility());
        assertEquals("暂无限量购凭证", ((TextView) a.findViewById(R.id.indent_list_empty_tv)).getText().toString());
    }
}
