/*
 * Checks that screens laid out at Robolectric's device size show their views with real sizes and
 * the texts their code sets. validCard first submits a card straight through the request manager
 * so the stub server holds one. It then opens the coupons menu as a bound user, taps the list's
 * first row and returns the intent that starts the card screen. openValidCard builds that screen
 * and waits for its load. The other tests check the loading state while the detail request is
 * held, the bind screen's hints, and that a long comparison list sits exactly between its title
 * and bottom bars.
 */
package com.sohu.auto.buyauto.modules.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarInfoDatabase;
import com.sohu.auto.buyauto.entitys.CarInfoSaved;
import com.sohu.auto.buyauto.entitys.GetCardParam;
import com.sohu.auto.buyauto.modules.MainSlidingActivity;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.contrast.CarContrastListActivity;
import com.sohu.auto.buyauto.modules.home2.CouponFragment;
import com.sohu.auto.buyauto.modules.login.BindPhoneActivity;
import com.sohu.auto.buyauto.protocol.order.CardSubmitRequest;
import com.sohu.auto.buyauto.testing.Capture;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubApplication;
import com.sohu.auto.framework.network.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Screens laid out at the device size Robolectric gives show what their code puts on them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApplication.class)
public class ScreenLayoutsTest {

    /** What a tap on a valid card in the coupons menu starts, as a user does (see CardListTest). */
    private static Intent validCard() throws Exception {
        ((StubApplication) RuntimeEnvironment.getApplication()).awaitStartup();
        // The submit names quote Q003 and a fixed city, so the coupons list later has a valid card
        // to show.
        GetCardParam p = new GetCardParam();
        p.usrId = "13800138000";
        p.mobilePhone = "13800138000";
        p.quoteId = "Q003";
        p.quoteType = "1";
        p.cityCode = "110000";
        p.city = "北京";
        Capture c = new Capture();
        // The same Capture is passed as both callbacks; the test waits on it and requires that no
        // error came back.
        RequestManager.getInstance().submit(new CardSubmitRequest(p), c, c);
        assertNull(c.await().error);
        final MainSlidingActivity main = Robolectric.buildActivity(MainSlidingActivity.class,
                new Intent().putExtra("update", false)).setup().get();
        // The user is bound before the store row is clicked; in
        // thePhoneBindingFieldsSayWhatTheyWant, where nobody is bound, the same click starts the
        // bind screen instead.
        Screens.bindUser("13800138000", "13800138000");
        main.findViewById(R.id.ll_store).performClick();
        // Polls the content frame until it holds the coupons fragment, then polls the list until
        // its adapter is set.
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CouponFragment);
        CouponFragment coupons = (CouponFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        final ListView list = ((PullToRefreshListView) coupons.getView().findViewById(R.id.listView)).getRefreshableView();
        Screens.waitFor(() -> list.getAdapter() != null);
        // Lays the list out 480 by 1600 so its first row exists as a child view before it is
        // clicked.
        Screens.layOut(list, 480, 1600);
        list.performItemClick(list.getChildAt(0), 0, 0);
        return Screens.nextStarted(main, CardDetailActivity.class);
    }

    private static CardDetailActivity openValidCard() throws Exception {
        final CardDetailActivity d = Robolectric.buildActivity(CardDetailActivity.class, validCard()).setup().get();
        // Waits for the detail load to end so the visibility and size checks see the loaded card.
        Screens.waitFor(() -> d.loadingView.getVisibility() == View.GONE);
        return d;
    }

    /** A valid card does not offer to get it again; its salesperson row has a height and says what it does. */
    @Test
    public void aValidCardShowsItsSalespersonRowAndNoReget() throws Exception {
        CardDetailActivity d = openValidCard();
        assertEquals(View.GONE, d.findViewById(R.id.reget_card_ll).getVisibility());
        // isShown is false as well because its container is GONE.
        assertFalse(d.findViewById(R.id.reget_card).isShown());
        ViewGroup row = (ViewGroup) d.findViewById(R.id.saler_ll);
        // A positive height proves the row was laid out, not just made visible.
        assertTrue(row.getHeight() > 0);
        assertEquals("销售电话", ((TextView) row.getChildAt(0)).getText().toString());
    }

    @Test
    public void theCardSaysItIsLoadingWhileItLoads() throws Exception {
        Intent card = validCard();
        // The hold is placed after validCard has run, so its own requests still get answers; the
        // finally block releases it even when an assertion fails, so later tests get answers too.
        StubApplication.server().hold("/api/service/card_detail");
        try {
            CardDetailActivity d = Robolectric.buildActivity(CardDetailActivity.class, card).setup().get();
            // The condition is always true; the call is used only to let pending work run before
            // the size check.
            Screens.waitFor(() -> true);
            assertTrue(d.loadingView.getHeight() > 0);
            // The loading text is the loading view's second child.
            assertEquals("正在努力加载", ((TextView) ((ViewGroup) d.loadingView).getChildAt(1)).getText().toString());
        } finally {
            StubApplication.server().release("/api/service/card_detail");
        }
    }

    @Test
    public void thePhoneBindingFieldsSayWhatTheyWant() throws Exception {
        ((StubApplication) RuntimeEnvironment.getApplication()).awaitStartup();
        // No user is bound here, so the store row starts the bind screen.
        MainSlidingActivity main = Robolectric.buildActivity(MainSlidingActivity.class,
                new Intent().putExtra("update", false)).setup().get();
        main.findViewById(R.id.ll_store).performClick();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                Screens.nextStarted(main, BindPhoneActivity.class)).setup().get();
        assertEquals("请输入手机号码", ((TextView) bind.findViewById(R.id.phone)).getHint().toString());
        assertEquals("请填写验证码", ((TextView) bind.findViewById(R.id.sms_verify_code)).getHint().toString());
    }

    @Test
    public void aLongContrastListStaysBetweenTheTitleAndBottomBars() throws Exception {
        // Thirty saved styles, with ids 100 to 109 and then 1010 to 1029, make the list longer
        // than the screen.
        for (int i = 0; i < 30; i++) {
            CarInfoSaved car = new CarInfoSaved();
            car.carModelDetailId = "10" + i;
            car.brand = "大众";
            car.year = "2024";
            car.des = "速腾 " + i;
            CarInfoDatabase.create(RuntimeEnvironment.getApplication()).saveCarInfo(car);
        }
        final CarContrastListActivity a = Robolectric.buildActivity(CarContrastListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarContrastListActivity.class)).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.list);
        Screens.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        View title = a.findViewById(R.id.contrast_list_topNav);
        View bottom = a.findViewById(R.id.contrast_list_bottomNav);
        // The bars' parent height is taken as the screen height: the title must start at its top
        // and the bottom bar end at its bottom.
        int screen = ((View) title.getParent()).getHeight();
        assertEquals(0, title.getTop());
        assertTrue(bottom.getHeight() > 0);
        assertEquals(screen, bottom.getBottom());
        int[] listAt = new int[2];
        int[] bottomAt = new int[2];
        list.getLocationInWindow(listAt);
        bottom.getLocationInWindow(bottomAt);
        // Window coordinates compare views across parents: the list's bottom edge must meet the
        // bottom bar's top, so rows cannot run under it.
        assertEquals(bottomAt[1], listAt[1] + list.getHeight());
    }
}
