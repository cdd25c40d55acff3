/*
 * Follows an order that no dealer answers. The server is told to close orders at once, an order is
 * submitted through Indents, and the orders list on the More screen is checked for the closed
 * state. Tapping that state opens the closed order's page, whose bid-again button requests a new
 * bid on the same style and then opens the bid screen.
 */
package com.sohu.auto.buyauto.modules.indent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.price.CarBidOrderActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloseIndentTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * No dealer of 上海 sells the brand: the order waits, and the stand-in closes it once it has
     * waited (here at once). The list shows it closed; its page bids again on the order's style.
     */
    @Test
    public void anUnansweredOrderClosesAndBidsAgain() throws Exception {
        Indents.bindUser();
        // A close delay of 0 makes the server close the order without waiting.
        stub.server().orders().setCloseAfter(0);
        // submit returns the order number, which the closed page's title must show.
        String closed = Indents.submit("3011", "310000", "上海");
        final IndentListActivity list = Indents.openFromMore(R.id.attention_order);
        // Row 0 of the pull-to-refresh list's inner view is the order just submitted.
        TextView state = (TextView) list.listView.getRefreshableView().getChildAt(0).findViewById(R.id.indentStateTextView);
        assertEquals("已关闭", state.getText().toString());

        Screens.tap(state);
        // The page starts after the tap's work is done, so the test peeks until an intent is there
        // without taking it.
        Screens.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent page = Screens.nextStarted(list, CloseIndentActivity.class);
        final CloseIndentActivity a = Robolectric.buildActivity(CloseIndentActivity.class, page).setup().get();
        assertEquals("订单" + closed, ((TextView) a.findViewById(R.id.titleMessageTextView)).getText().toString());

        TextView again = (TextView) a.findViewById(R.id.againPriceButton);
        // The button is scrolled into view before being tapped.
        again.requestRectangleOnScreen(new Rect(0, 0, again.getWidth(), again.getHeight()), true);
        Screens.tap(again);
        Screens.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The bid-again request carries the closed order's style, 3011, as carStyleId.
        assertEquals("3011", stub.server().lastRequest("/api/service/bid_price").param("carStyleId"));
        final CarBidOrderActivity bid = Robolectric.buildActivity(CarBidOrderActivity.class,
                Screens.nextStarted(a, CarBidOrderActivity.class)).setup().get();
        // the bid screen loads the closed order's style
        Screens.waitFor(() -> ((TextView) bid.findViewById(R.id.nameTextView)).getText().toString().contains("325Li"));
    }
}
