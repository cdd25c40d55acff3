package com.sohu.auto.buyauto.modules.indent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.BidPrice;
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
     * The live list asks only for states 0 and 1, and the stand-in closes no order (one no dealer
     * of the city sells waits), so the test marks the waiting order closed (state 3) in the list.
     */
    @Test
    public void aClosedOrderOpensItsPageAndBidsAgain() throws Exception {
        Indents.bindUser();
        String closed = Indents.submit("3011", "310000", "上海");
        final IndentListActivity list = Indents.openFromMore(R.id.attention_order);
        assertEquals(1, list.orders.size());
        list.orders.get(0).offerState = "3";
        IndentListActivity.refreshAdapter(list);
        ListView rows = Indents.rows(list);
        assertEquals("已关闭", ((TextView) rows.getChildAt(0).findViewById(R.id.indentStateTextView)).getText().toString());

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Screens.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent page = shadowOf(list).getNextStartedActivity();
        final CloseIndentActivity a = Robolectric.buildActivity(CloseIndentActivity.class, page).setup().get();
        assertEquals("李雷", ((TextView) a.findViewById(R.id.nameTextView)).getText().toString());
        assertEquals("3011", a.carDetail.carTypeId);

        a.findViewById(R.id.againPriceButton).performClick();
        Screens.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent bid = Screens.nextStarted(a, CarBidOrderActivity.class);
        assertEquals("3011", stub.server().lastRequest("/api/service/bid_price").param("carStyleId"));
        assertEquals(28.99, ((BidPrice) bid.getSerializableExtra("BidPrice")).p3, 0.001);
        assertEquals(closed, ((com.sohu.auto.buyauto.entitys.Order) page.getSerializableExtra("Order")).offerId);
    }
}
