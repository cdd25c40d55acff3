/*
 * Tests the coupon card list and the card detail screen against the stub application's server.
 * setUp waits for start-up and then submits a card through the request manager, so the stub holds
 * one card before any screen asks for it. The first test reaches the list through the main sliding
 * menu after binding a user, then opens the card from its row and waits for the detail to load.
 * The second builds the overdue list straight from an intent extra and checks the orderId that the
 * detail request sends.
 */
package com.sohu.auto.buyauto.modules.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Card;
import com.sohu.auto.buyauto.entitys.GetCardParam;
import com.sohu.auto.buyauto.modules.MainSlidingActivity;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.home2.CouponFragment;
import com.sohu.auto.buyauto.protocol.order.CardSubmitRequest;
import com.sohu.auto.buyauto.testing.Capture;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubApplication;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StubApplication.class)
public class CardListTest {

    @Before
    public void setUp() throws Exception {
        ((StubApplication) RuntimeEnvironment.getApplication()).awaitStartup();
        // The user id and phone match the user the first test binds, so the card is submitted for
        // that user.
        GetCardParam p = new GetCardParam();
        p.usrId = "13800138000";
        p.mobilePhone = "13800138000";
        p.quoteId = "Q003";
        p.quoteType = "1";
        p.cityCode = "110000";
        p.city = "北京";
        // Capture serves as both the success and the error listener; await returns the outcome,
        // and a null error means the submit succeeded.
        Capture c = new Capture();
        RequestManager.getInstance().submit(new CardSubmitRequest(p), c, c);
        assertNull(c.await().error);
    }

    /**
     * Laying the list out tall enough creates its row views, so getChildAt(0) exists for the
     * click.
     */
    private static ListView rows(ListView list) {
        return Screens.layOut(list, 480, 1600);
    }

    @Test
    public void theCouponsMenuListsTheCardsAndARowOpensTheCard() throws Exception {
        final MainSlidingActivity main = Robolectric.buildActivity(MainSlidingActivity.class,
                new Intent().putExtra("update", false)).setup().get();
        // the user binds a phone once the app is up (the menu asks for it first)
        Screens.bindUser("13800138000", "13800138000");
        main.findViewById(R.id.ll_store).performClick();
        // The fragment swap happens asynchronously, so the test polls until the content frame
        // holds the coupon fragment.
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CouponFragment);
        final CouponFragment coupons = (CouponFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        final ListView list = ((PullToRefreshListView) coupons.getView().findViewById(R.id.listView)).getRefreshableView();
        Screens.waitFor(() -> list.getAdapter() != null);
        // With no overdue cards, the see-overdue entry stays hidden.
        assertEquals(View.GONE, coupons.getView().findViewById(R.id.see_overdue).getVisibility());
        rows(list);
        assertEquals(1, list.getAdapter().getCount());
        // Clearing the activities started so far lets nextStarted find the detail launch rather
        // than an earlier one.
        shadowOf(main).clearNextStartedActivities();

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent shown = Screens.nextStarted(main, CardDetailActivity.class);
        final CardDetailActivity d = Robolectric.buildActivity(CardDetailActivity.class, shown).setup().get();
        // loadingView turning GONE marks the end of the detail request.
        Screens.waitFor(() -> d.loadingView.getVisibility() == View.GONE);
        assertEquals("北京东环大众4S店", d.dealerNameText.getText().toString());
        assertEquals("有效期至2099-01-13", d.validTimeText.getText().toString());
    }

    @Test
    public void anOverdueCardOpensAsOverdue() throws Exception {
        Card card = new Card();
        card.orderId = "70001";
        card.quoteType = "1";
        card.remainDays = "0";
        card.brandName = "大众";
        card.carTypeName = "迈腾";
        card.carStyleName = "2024款 330TSI";
        ArrayList<Card> overdue = new ArrayList<Card>();
        overdue.add(card);
        OverdueCardListActivity a = Robolectric.buildActivity(OverdueCardListActivity.class,
                new Intent().putExtra("overdueCards", overdue)).setup().get();
        ListView list = rows(((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent shown = shadowOf(a).getNextStartedActivity();
        // The overdue list tags its detail launch with a from value of "1".
        assertEquals("1", shown.getStringExtra("from"));
        final CardDetailActivity d = Robolectric.buildActivity(CardDetailActivity.class, shown).setup().get();
        Screens.waitFor(() -> d.loadingView.getVisibility() == View.GONE);
        // The detail request carries the overdue card's orderId.
        assertEquals("70001", StubApplication.server().lastRequest("/api/service/card_detail").param("orderId"));
    }
}
