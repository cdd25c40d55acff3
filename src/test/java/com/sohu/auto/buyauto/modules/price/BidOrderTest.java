/*
 * Covers a bid on car style 1001. The bid screen loads the style and its price band, a colour is
 * picked on a list screen, and a login is required before the contact screen. Submitting the
 * contact details sends the order and opens a summary. open and login are shared steps; child
 * screens are built from the intents their parents started, and their results are handed back with
 * receiveResult. The last two tests check that a bad price or bad contact details stop the flow:
 * no activity is started, or no order request is recorded.
 */
package com.sohu.auto.buyauto.modules.price;

import static com.sohu.auto.buyauto.testing.Screens.nextStarted;
import static com.sohu.auto.buyauto.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.login.LoginActivity;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.protocol.order2.OrderListRequest;
import com.sohu.auto.buyauto.protocol.order2.OrderListResponse;
import com.sohu.auto.buyauto.testing.Capture;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.network.RequestManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BidOrderTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The bid screen of style 1001 (速腾 2024款 200TSI), with its detail and price band loaded. */
    static CarBidOrderActivity open() throws Exception {
        // Only tid is set; the wait ends once bidPrice is filled and the dealer-check layout has
        // become clickable, the two signs that the detail and price band have loaded.
        CarModelDetail style = new CarModelDetail();
        style.tid = "1001";
        final CarBidOrderActivity a = Robolectric.buildActivity(CarBidOrderActivity.class,
                new Intent().putExtra("CarModelDetail", style)).setup().get();
        waitFor(() -> a.bidPrice != null && a.agencyCheckLayout.isClickable());
        return a;
    }

    /**
     * Logs in through the real login screen, taking its finish as success; the login then holds
     * for the later screens of the same test.
     */
    static void login() throws Exception {
        final LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((com.sohu.auto.buyauto.modules.base.view.EditTextClearView) l.findViewById(R.id.userNameEditText)).getEditText().setText("13800138000");
        ((com.sohu.auto.buyauto.modules.base.view.EditTextClearView) l.findViewById(R.id.passwordEditText)).getEditText().setText("abc123456");
        l.findViewById(R.id.loginButton).performClick();
        waitFor(() -> l.isFinishing());
    }

    @Test
    public void bidWithColoursLoginAndContactGoesToTheServerAndShowsTheSummary() throws Exception {
        CarBidOrderActivity a = open();
        assertEquals("速腾 2024 2024款 200TSI 手动飞越版", a.carNameTextView.getText().toString());
        assertEquals("珍珠白", a.bodyColorText.getText().toString());
        // The price band request must carry carStyleId 1001, the tid set in open.
        assertEquals("1001", stub.server().lastRequest("/api/service/bid_price").param("carStyleId"));

        a.findViewById(R.id.car_models_body_color).performClick();
        Intent pick = nextStarted(a, ColorBuyTimeListActivity.class);
        ColorBuyTimeListActivity colours = Robolectric.buildActivity(ColorBuyTimeListActivity.class, pick).setup().get();
        ListView list = (ListView) colours.findViewById(R.id.listView);
        // Picks the row at position 1; the colour screen finishes at once, and its result code and
        // intent are passed back by hand, turning the body colour from 珍珠白 to 深空黑.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(colours.isFinishing());
        shadowOf(a).receiveResult(pick, shadowOf(colours).getResultCode(), shadowOf(colours).getResultIntent());
        assertEquals("深空黑", a.bodyColorText.getText().toString());

        a.expectedPriceEdit.setText("11.5");
        // With a price but no login, confirming starts LoginActivity; returning RESULT_OK against
        // that intent after logging in then starts the contact screen, which must carry the chosen
        // bodyColor.
        a.findViewById(R.id.car_models_order_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent loginIntent = nextStarted(a, LoginActivity.class);
        login();
        shadowOf(a).receiveResult(loginIntent, Activity.RESULT_OK, new Intent());
        Intent contact = nextStarted(a, ContactInformationActivity.class);
        assertEquals("深空黑", contact.getStringExtra("bodyColor"));

        ContactInformationActivity c = Robolectric.buildActivity(ContactInformationActivity.class, contact).setup().get();
        c.nameEditText.getEditText().setText("张先生");
        c.phoneEditText.getEditText().setText("13800138000");
        c.findViewById(R.id.submitInfoButton).performClick();
        // The submit completes asynchronously; peekNextStartedActivity leaves the intent queued so
        // nextStarted can still check its class.
        waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
        Intent done = nextStarted(c, SubmitSucceedActivity.class);
        // usrFirstPrice carries the price as typed, 11.5, while the summary shows it with 万
        // appended, as 11.5万.
        assertEquals("11.5", stub.server().lastRequest("/api/service/order_submit").param("usrFirstPrice"));
        assertEquals("深空黑", stub.server().lastRequest("/api/service/order_submit").param("facadeColor"));

        SubmitSucceedActivity s = Robolectric.buildActivity(SubmitSucceedActivity.class, done).setup().get();
        assertEquals("11.5万", ((TextView) s.findViewById(R.id.carPriceTextView)).getText().toString());
        // The summary's offer id must equal the offerId extra passed to it.
        assertEquals(done.getStringExtra("offerId"), ((TextView) s.findViewById(R.id.offerIdTextView)).getText().toString());
        assertEquals("张先生", ((TextView) s.findViewById(R.id.nameTextView)).getText().toString());

        // the stand-in keeps the order: the user's order list holds it
        Capture orders = new Capture();
        RequestManager.getInstance().submit(new OrderListRequest("13800138000"), orders, orders);
        // get(0) expects the new order to be first in the user's list.
        Order kept = ((OrderListResponse) orders.await().response).orders.get(0);
        assertEquals("1001", kept.carStyleId);
        assertEquals("11.5", kept.usrFirstPrice);
    }

    @Test
    public void priceWithMoreThanTwoDecimalsOrNoPriceIsRefused() throws Exception {
        // Logging in first means a valid price would go straight on, so only the price checks can
        // stop the clicks below.
        login();
        CarBidOrderActivity a = open();
        // 11.505 has three decimals and is refused with one toast, an empty price with another;
        // idling the looper lets each toast show before it is read.
        a.expectedPriceEdit.setText("11.505");
        a.findViewById(R.id.car_models_order_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的出价请精确小数点2位！", ShadowToast.getTextOfLatestToast());
        a.expectedPriceEdit.setText("");
        a.findViewById(R.id.car_models_order_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入您期望的购车价格。", ShadowToast.getTextOfLatestToast());
        // Neither click started anything, so no activity is queued.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void contactWithoutNameOrWithABadPhoneIsNotSubmitted() throws Exception {
        login();
        CarBidOrderActivity a = open();
        // The whole number 11 passes the price check, and as the user is logged in the click goes
        // straight to ContactInformationActivity.
        a.expectedPriceEdit.setText("11");
        a.findViewById(R.id.car_models_order_ok).performClick();
        ContactInformationActivity c = Robolectric.buildActivity(ContactInformationActivity.class,
                nextStarted(a, ContactInformationActivity.class)).setup().get();
        c.nameEditText.getEditText().setText("");
        c.phoneEditText.getEditText().setText("13800138000");
        c.findViewById(R.id.submitInfoButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Here errors come as a dialog rather than a toast, with the reason in its
        // messageTextView.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("用户名不能为空。", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageTextView)).getText().toString());
        c.nameEditText.getEditText().setText("张先生");
        // With the name now filled, only the phone 12800138000 is left to be refused.
        c.phoneEditText.getEditText().setText("12800138000");
        c.findViewById(R.id.submitInfoButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入有效的手机号码！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageTextView)).getText().toString());
        // Neither attempt reached the server: no order_submit request was recorded.
        assertNull(stub.server().lastRequest("/api/service/order_submit"));
    }
}
