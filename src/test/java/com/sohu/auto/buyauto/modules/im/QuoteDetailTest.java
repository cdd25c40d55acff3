/*
 * Drives the quote detail screen under Robolectric against the server of StubServerRule, and
 * provides login, open and text as helpers that other tests in this package reuse. open builds the
 * screen from a CutPriceObject and a CarModelDetail extra, then holds until the first quote
 * request has been answered. The tests click views and feed each started intent's result back to
 * the quote screen with receiveResult. They then check both the visible text and the parameters
 * the server recorded for each API path. The order of steps matters, because each wait depends on
 * the request that the step before it triggered.
 */
package com.sohu.auto.buyauto.modules.im;

import static com.sohu.auto.buyauto.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.modules.base.view.EditTextClearView;
import com.sohu.auto.buyauto.modules.login.LoginActivity;
import com.sohu.auto.buyauto.modules.more.BuycarSetActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuoteDetailTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Logs in through LoginActivity (started by this intent, or plainly) against the stand-in's accounts. */
    static LoginActivity login(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the credentials are typed in.
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditTextClearView) a.findViewById(R.id.userNameEditText)).getEditText().setText("13800138000");
        ((EditTextClearView) a.findViewById(R.id.passwordEditText)).getEditText().setText("abc123456");
        a.findViewById(R.id.loginButton).performClick();
        // The screen finishing is the sign that the login went through; only then are its result
        // code and intent ready for the caller to read.
        waitFor(() -> a.isFinishing());
        return a;
    }

    /** The screen as the quote list (QuotePriceListView) opens it for salesperson 9001's quote of style 1001. */
    public static QuoteDetailActivity open() throws Exception {
        CutPriceObject cpo = new CutPriceObject();
        cpo.sellerName = "张伟";
        cpo.manId = "9001";
        cpo.quoteId = "Q001";
        CarModelDetail model = new CarModelDetail();
        model.tid = "1001";
        // The extras are stored under these keys for the activity to read; tid 1001 is later sent
        // as carStyleId, and the quote id Q001 and man id 9001 come back in later requests.
        Intent intent = new Intent().putExtra("CutPriceObject", cpo).putExtra("CarModelDetail", model);
        final QuoteDetailActivity a = Robolectric.buildActivity(QuoteDetailActivity.class, intent).setup().get();
        // The loading view goes GONE once the quote request has come back, on failure as well as
        // success; aQuoteThatFailsToLoadLeavesOnlyTheBackButton relies on this, so open returns
        // either way.
        waitFor(() -> a.loadingView.getVisibility() == View.GONE);
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void quoteIsShownAndTheVoucherTakenAfterLogin() throws Exception {
        final QuoteDetailActivity a = open();
        assertEquals("张伟", text(a, R.id.sellerName));
        assertEquals("北京东环限时报价", text(a, R.id.promotionTitle));
        // The style's tid from the CarModelDetail extra reaches the server as carStyleId.
        assertEquals("1001", stub.server().lastRequest("/api/service/quote_detail").param("carStyleId"));
        assertEquals("获取凭证", text(a, R.id.titleMessageTextView_model2));

        // No user yet: the voucher button asks for a login first, then the quote is read again for the user.
        a.findViewById(R.id.titleRelativeLayout).performClick();
        // Screens.nextStarted returns the intent this click started, checked against
        // LoginActivity; the same intent is passed to receiveResult so the result is matched to
        // this request.
        Intent loginIntent = Screens.nextStarted(a, LoginActivity.class);
        LoginActivity login = login(loginIntent);
        // Robolectric does not hand a finished activity's result back by itself, so the login's
        // code and intent are delivered here; this is what makes the quote screen read the quote
        // again for the user.
        shadowOf(a).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // The first quote_detail request had no usrId, so a non-null usrId tells the second read
        // apart from the first load.
        waitFor(() -> stub.server().lastRequest("/api/service/quote_detail").param("usrId") != null);
        assertEquals("13800138000", stub.server().lastRequest("/api/service/quote_detail").param("usrId"));

        // Logged in: the buyer's details screen, then the voucher of this quote.
        a.findViewById(R.id.titleRelativeLayout).performClick();
        Intent setIntent = Screens.nextStarted(a, BuycarSetActivity.class);
        // A RESULT_OK with an empty intent is enough for the quote screen to go on and request the
        // voucher through the intent path.
        shadowOf(a).receiveResult(setIntent, Activity.RESULT_OK, new Intent());
        waitFor(() -> "获取成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Q001", stub.server().lastRequest("/api/service/intent").param("quoteId"));
        assertEquals("13800138000", stub.server().lastRequest("/api/service/intent").param("usrId"));
        assertEquals("查看凭证", text(a, R.id.titleMessageTextView_model2));
        assertEquals(View.VISIBLE, a.voucherPopup.getVisibility());
    }

    @Test
    public void theBuyersDetailsConfirmedGiveOneVoucher() throws Exception {
        // With a user already bound, the first tap skips login and opens the buyer's details
        // screen directly.
        Screens.bindUser("13800138000", "13800138000");
        QuoteDetailActivity a = open();
        a.findViewById(R.id.titleRelativeLayout).performClick();
        Intent setIntent = Screens.nextStarted(a, BuycarSetActivity.class);
        // Unlike the first test, the buyer's screen is really built and submitted here, so its own
        // result code and intent are what the quote screen receives.
        BuycarSetActivity set = Robolectric.buildActivity(BuycarSetActivity.class, setIntent).setup().get();
        set.findViewById(R.id.global_bt_summit).performClick();
        assertTrue(set.isFinishing());
        shadowOf(a).receiveResult(setIntent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        waitFor(() -> "获取成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Q001", stub.server().lastRequest("/api/service/intent").param("quoteId"));
        // Confirming the details unchanged sends only the intent request; no card_submit request
        // is recorded.
        assertNull(stub.server().lastRequest("/api/service/card_submit"));
    }

    @Test
    public void callingTheSalespersonDialsAndRecordsTheCall() throws Exception {
        QuoteDetailActivity a = open();
        a.findViewById(R.id.call_tel).performClick();
        // The dial intent is read from the application's shadow rather than the activity's.
        Intent dial = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getData().toString());
        // The call record goes to quote_call after dialing, with the salesperson's manId and the
        // quote id from the opening extras.
        waitFor(() -> stub.server().lastRequest("/api/service/quote_call") != null);
        assertEquals("9001", stub.server().lastRequest("/api/service/quote_call").param("manId"));
        assertEquals("Q001", stub.server().lastRequest("/api/service/quote_call").param("quoteId"));
    }

    @Test
    public void aQuoteThatFailsToLoadLeavesOnlyTheBackButton() throws Exception {
        // The server answers quote_detail with an error code and message; open still returns
        // because the loading view hides on failure, and the seller and title fields stay empty.
        stub.server().fail("/api/service/quote_detail", 100004, "报价不存在");
        QuoteDetailActivity a = open();
        assertEquals(View.GONE, a.loadingView.getVisibility());
        assertEquals("", text(a, R.id.sellerName));
        assertTrue(text(a, R.id.titleMessageTextView_model2).isEmpty());
    }
}
