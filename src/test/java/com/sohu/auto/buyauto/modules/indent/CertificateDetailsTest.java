/*
 * Covers the voucher certificate screen opened from the voucher list on the More screen, and the
 * complaint form it leads to. Each test binds a user and creates a voucher through Indents, opens
 * the list, then waits for the certificate's loading view to hide so its fields hold the server's
 * data. The first test checks the shown fields, the details panel's arrow, the recorded call to
 * the salesperson and the dealer page. The second checks that an empty complaint is stopped on the
 * device and a filled one reaches complaint_submit with the offer id.
 */
package com.sohu.auto.buyauto.modules.indent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.stubserver.Call;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CertificateDetailsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the voucher's row in the voucher list and opens the certificate it starts. */
    private static CertificateDetailsActivity openVoucher() throws Exception {
        // privilege_license is the More entry for the voucher list; row 0 is the voucher just
        // created by Indents.voucher().
        IndentListActivity list = Indents.openFromMore(R.id.privilege_license);
        Indents.rows(list).getChildAt(0).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        final CertificateDetailsActivity a = Robolectric.buildActivity(CertificateDetailsActivity.class, started).setup().get();
        // The certificate loads its details asynchronously; once the loading view is gone the
        // fields are filled.
        Screens.waitFor(() -> a.loadingView.getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void voucherRowShowsTheCertificateAndCallsTheSalesperson() throws Exception {
        Indents.bindUser();
        String offerId = Indents.voucher();
        final CertificateDetailsActivity a = openVoucher();

        // The license number is V, then the offer id, then 5001.
        assertEquals("V" + offerId + "5001", text(a, R.id.license_number));
        assertEquals("北京东环大众4S店", text(a, R.id.own_agencyer));
        assertEquals("11.29", text(a, R.id.car_price));
        assertEquals("（人保财险）", text(a, R.id.insure_company));

        // the details panel slides open and shut under its arrow
        a.findViewById(R.id.scroll_bt_ll).performClick();
        // The arrow's drawable resource shows the panel's state: up once opened and down once
        // shut; the null check covers the time before a drawable is set.
        Screens.waitFor(() -> a.scrollButton.getDrawable() != null && shadowOf(a.scrollButton.getDrawable()).getCreatedFromResId() == R.drawable.arrow_scroll_up);
        a.findViewById(R.id.scroll_bt_ll).performClick();
        Screens.waitFor(() -> a.scrollButton.getDrawable() != null && shadowOf(a.scrollButton.getDrawable()).getCreatedFromResId() == R.drawable.arrow_scroll_down);

        a.findViewById(R.id.bottomNavBarView).findViewById(R.id.titleRelativeLayout).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(a).getNextStartedActivity().getAction());
        Screens.waitFor(() -> stub.server().lastRequest("/api/service/quote_call") != null);
        Call call = stub.server().lastRequest("/api/service/quote_call");
        assertEquals(offerId, call.param("quoteId"));
        // The call record carries the offer id as quoteId, mark 3, and the salesperson's phone as
        // salerPhone.
        assertEquals("3", call.param("mark"));
        assertEquals("13800000001", call.param("salerPhone"));

        a.findViewById(R.id.agencyer_rl).performClick();
        Intent dealer = shadowOf(a).getNextStartedActivity();
        DealerDetailsActivity d = Robolectric.buildActivity(DealerDetailsActivity.class, dealer).setup().get();
        assertEquals("北京东环大众4S店", text(d, R.id.dealerNameTextView));
        assertEquals("北京市朝阳区东环路18号", text(d, R.id.addressTextView));
        // 座机号: the dealer's landline (its tel), not the salesperson's mobile
        assertEquals("010-60000001", text(d, R.id.landlineTextView));
    }

    @Test
    public void complaintIsCheckedThenSent() throws Exception {
        Indents.bindUser();
        String offerId = Indents.voucher();
        CertificateDetailsActivity certificate = openVoucher();
        certificate.findViewById(R.id.complainBtn).performClick();
        Intent started = shadowOf(certificate).getNextStartedActivity();
        final ComplainActivity a = Robolectric.buildActivity(ComplainActivity.class, started).setup().get();
        // The complaint items load asynchronously, and the submit below reads the key of the
        // chosen item from them.
        Screens.waitFor(() -> a.complaintItems != null);
        View submit = a.findViewById(R.id.complain_titleNavBar).findViewById(R.id.okRelativeLayout);

        // With nothing chosen or written, submit only shows a toast and sends no request.
        submit.performClick();
        assertEquals("请填写要投诉的内容！", ShadowToast.getTextOfLatestToast());
        assertNull(stub.server().lastRequest("/api/service/complaint_submit"));

        // Laying the list out at 480 by 1600 creates its child views, so getChildAt(1) returns a
        // row to click.
        ListView list = Screens.layOut(a.complainListView, 480, 1600);
        list.performItemClick(list.getChildAt(1), 1, 1);
        ((EditText) a.findViewById(R.id.view_complain_footer_editText1)).setText("报价与到店不符");
        submit.performClick();
        Screens.waitFor(() -> a.isFinishing());
        assertEquals("提交成功，感谢支持！", ShadowToast.getTextOfLatestToast());
        Call c = stub.server().lastRequest("/api/service/complaint_submit");
        assertEquals(offerId, c.param("orderId"));
        // The submitted complaintItems value is the key of the item clicked at position 1.
        assertEquals(a.complaintItems.get(1).get("key"), c.param("complaintItems"));
        assertEquals("报价与到店不符", c.param("complaintInfo"));
    }
}
