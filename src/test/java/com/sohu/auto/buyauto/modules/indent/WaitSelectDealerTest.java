/*
 * Walks a quoted order from its row, through the list of dealer offers, to one offer's detail, and
 * accepts that offer. It then follows the resulting voucher certificate back to the voucher list.
 * openFirstOffer is shared set-up: it checks the offers screen, clicks the first offer and returns
 * the detail activity built from the intent that click started for a result.
 */
package com.sohu.auto.buyauto.modules.indent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CertificateDetail;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WaitSelectDealerTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Opens the order's counter-offers and the first offer's detail screen. */
    static DealerSelectActivity openFirstOffer(String offerId) throws Exception {
        Intent row = Indents.openRow(offerId);
        final WaitSelectDealerActivity a = Robolectric.buildActivity(WaitSelectDealerActivity.class, row).setup().get();
        // The wait needs both conditions, because the rows are clicked right after it and must
        // already be attached.
        Screens.waitFor(() -> a.loadingView.getVisibility() == View.GONE && a.listView.getChildCount() > 0);
        assertEquals(offerId, ((TextView) a.findViewById(R.id.orderNumberTextView)).getText().toString());
        assertEquals(2, a.dealers.size());

        a.listView.getChildAt(0).performClick();
        ShadowActivity.IntentForResult offer = shadowOf(a).getNextStartedActivityForResult();
        // The detail is started for a result with request code 0, and its title numbers the offer
        // from 1 for position 0.
        assertEquals(0, offer.requestCode);
        assertEquals("第1家经销商反馈详情", offer.intent.getStringExtra("title"));
        // The recorded start is cleared once its intent has been taken.
        shadowOf(a).clearNextStartedActivities();
        return Robolectric.buildActivity(DealerSelectActivity.class, offer.intent).setup().get();
    }

    @Test
    public void choosingAnOfferGivesTheVoucherAndOpensItsCertificate() throws Exception {
        Indents.bindUser();
        String offerId = Indents.submit("1001", "110000", "北京");
        final DealerSelectActivity d = openFirstOffer(offerId);
        // The first offer's money is expected as 11.29, against the first price of 11.00 that
        // submit sent.
        assertEquals("11.29", ((TextView) d.findViewById(R.id.moneyTextView)).getText().toString());

        // Confirming applies for the voucher asynchronously, so the test polls until the screen
        // has started its next activity.
        d.findViewById(R.id.bottomNavBarView).findViewById(R.id.okRelativeLayout).performClick();
        Screens.waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent certificate = Screens.nextStarted(d, CertificateDetailsActivity.class);
        // The expected certificate number joins V, the offerId and 5001. The voucher_apply request
        // carries rId as the offerId followed by -1, for the first offer, together with the bound
        // user's id.
        assertEquals("V" + offerId + "5001",
                ((CertificateDetail) certificate.getSerializableExtra("CertificateDetail")).buyCarVoucher);
        assertEquals(offerId + "-1", stub.server().lastRequest("/api/service/voucher_apply").param("rId"));
        assertEquals(Indents.USER, stub.server().lastRequest("/api/service/voucher_apply").param("usrId"));
        assertTrue(d.getSharedPreferences("order_message", 0).getBoolean("isRefresh", false));

        // back from the new certificate reloads the vouchers and shows them in the voucher list
        final CertificateDetailsActivity c = Robolectric.buildActivity(CertificateDetailsActivity.class, certificate).setup().get();
        Screens.waitFor(() -> c.loadingView.getVisibility() == View.GONE);
        assertEquals("V" + offerId + "5001", ((TextView) c.findViewById(R.id.license_number)).getText().toString());
        // Cancel on a new certificate's title bar starts the order list with flag 2. Because of
        // CLEAR_TOP, any activities above an existing list instance are cleared and that instance
        // is reused.
        c.findViewById(R.id.titleNavBarView).findViewById(R.id.cancelRelativeLayout).performClick();
        Screens.waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
        Intent list = Screens.nextStarted(c, IndentListActivity.class);
        assertEquals(2, list.getIntExtra("flag", 0));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, list.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
