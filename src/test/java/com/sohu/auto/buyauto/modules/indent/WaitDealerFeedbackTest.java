/*
 * Follows an order that no dealer has quoted from its row in the order list to the dealer-feedback
 * screen. It checks the detail that screen loads for the order, then checks that bidding again
 * opens the bid screen for the same car style.
 */
package com.sohu.auto.buyauto.modules.indent;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.price.CarBidOrderActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaitDealerFeedbackTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void anOrderNoDealerQuotedShowsItsDetailAndBidsAgain() throws Exception {
        Indents.bindUser();
        String offerId = Indents.submit("3011", "310000", "上海");
        // openRow opens the intention list, taps the row whose offerId matches and returns the
        // intent that tap started.
        Intent row = Indents.openRow(offerId);
        final WaitDealerFeedbackAcitvity a = Robolectric.buildActivity(WaitDealerFeedbackAcitvity.class, row).setup().get();
        Screens.waitFor(() -> a.loadingView.getVisibility() == View.GONE);

        assertEquals("李雷", ((TextView) a.findViewById(R.id.nameTextView)).getText().toString());
        // The first price of 11.00 sent by submit is shown with the unit 万 appended.
        assertEquals("11.00万", ((TextView) a.findViewById(R.id.carPriceTextView)).getText().toString());
        assertEquals("3011", a.carDetail.carTypeId);

        // Bidding again hands the bid screen a CarModelDetail whose tid is the order's style 3011.
        // That is the same value the screen kept as carDetail.carTypeId.
        a.findViewById(R.id.againPriceButton).performClick();
        Intent bid = Screens.nextStarted(a, CarBidOrderActivity.class);
        assertEquals("3011", ((CarModelDetail) bid.getSerializableExtra("CarModelDetail")).tid);
    }
}
