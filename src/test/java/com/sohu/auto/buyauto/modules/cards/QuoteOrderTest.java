/*
 * Checks the quote-order screen against a stub server that a JUnit rule sets up for each test.
 * open builds the screen from a quote with fixed ids and waits until its loading view is gone, so
 * every test starts after the first load has ended. The main test follows the card button through
 * the buyer-info screen, the card submit and the card detail load. It then hands the order id back
 * to the order screen and checks that the button now opens that card. The other two tests cover a
 * failed load and a user with no bound phone.
 */
package com.sohu.auto.buyauto.modules.cards;

import static com.sohu.auto.buyauto.testing.Screens.bindUser;
import static com.sohu.auto.buyauto.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Card;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.login.BindPhoneActivity;
import com.sohu.auto.buyauto.modules.more.BuycarSetActivity;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.buyauto.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class QuoteOrderTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The quote Q001 (北京东环大众4S店 on the 速腾 200TSI) as the style's quote list hands it on. */
    static QuoteOrderActivity open() throws Exception {
        Quote quote = new Quote();
        quote.quoteId = "Q001";
        quote.manId = "9001";
        quote.carStyleId = "1001";
        quote.quoteType = "1";
        final QuoteOrderActivity a = Robolectric.buildActivity(QuoteOrderActivity.class,
                new Intent().putExtra("quote", quote)).setup().get();
        // The loading view turns GONE both when the load succeeds and when it fails, so this wait
        // also serves the failure test.
        waitFor(() -> a.loadingView.getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void aCardIsTakenThroughTheBuyerInfoAndThenShown() throws Exception {
        bindUser("13800138000", "13800138000");
        QuoteOrderActivity q = open();
        TextView button = (TextView) q.findViewById(R.id.get_card);
        assertEquals("获取提车卡", button.getText().toString());
        // The quote_order request must carry the bound user's id as usrId.
        assertEquals("13800138000", stub.server().lastRequest("/api/service/quote_order").param("usrId"));

        // the lines above it fill the screen: a finger scrolls down to it, then taps it
        button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true);
        Screens.tap(button);
        // The button starts the buyer-info screen for a result, not the card screen directly.
        ShadowActivity.IntentForResult info = shadowOf(q).getNextStartedActivityForResult();
        assertEquals(BuycarSetActivity.class.getName(), info.intent.getComponent().getClassName());
        final BuycarSetActivity set = Robolectric.buildActivity(BuycarSetActivity.class, info.intent).setup().get();
        // Drops anything the buyer-info screen started during setup, so the wait below catches the
        // card screen started by submitting.
        shadowOf(set).clearNextStartedActivities();
        set.findViewById(R.id.global_bt_summit).performClick();
        waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        Intent shown = Screens.nextStarted(set, CardDetailActivity.class);
        // Submitting sends the quote id from the intent to card_submit before the card screen is
        // started.
        assertEquals("Q001", stub.server().lastRequest("/api/service/card_submit").param("quoteId"));
        final CardDetailActivity d = Robolectric.buildActivity(CardDetailActivity.class, shown).setup().get();
        waitFor(() -> d.loadingView.getVisibility() == View.GONE);
        // The order id is read from the card handed to the detail screen, and the detail request
        // must ask for that same id.
        String orderId = ((Card) shown.getSerializableExtra("card")).orderId;
        assertEquals(orderId, stub.server().lastRequest("/api/service/card_detail").param("orderId"));
        assertEquals("北京东环大众4S店", d.dealerNameText.getText().toString());
        assertEquals("112900.0", d.carPriceText.getText().toString());

        // the buyer-info screen hands the card's order id back: the button now shows the card
        shadowOf(q).receiveResult(info.intent, Activity.RESULT_OK, new Intent().putExtra("orderId", orderId));
        assertEquals("查看提车卡", button.getText().toString());
        // With an order id now held, a click starts the card screen directly rather than for a
        // result, carrying a Card with that id and from set to "0".
        button.performClick();
        Intent again = shadowOf(q).getNextStartedActivity();
        assertEquals(orderId, ((Card) again.getSerializableExtra("card")).orderId);
        assertEquals("0", again.getStringExtra("from"));
    }

    /** A failed load stops the key and hides the loading view. */
    @Test
    public void aFailedLoadHidesTheLoadingView() throws Exception {
        // quote_order answers with an error code and message instead of data.
        stub.server().fail("/api/service/quote_order", 3001, "服务繁忙");
        // A null animation on the key image shows the failure path stopped it.
        assertNull(open().keyImage.getAnimation());
    }

    @Test
    public void withoutABoundPhoneTheCardAsksToBindFirst() throws Exception {
        // Clearing the user id makes the screen treat the user as not bound.
        RequestManager.getInstance().setUserId(null);
        QuoteOrderActivity q = open();
        q.findViewById(R.id.get_card).performClick();
        ShadowActivity.IntentForResult bind = shadowOf(q).getNextStartedActivityForResult();
        assertEquals(BindPhoneActivity.class.getName(), bind.intent.getComponent().getClassName());
        // The bind screen is started for a result with request code 100.
        assertEquals(100, bind.requestCode);
    }
}
