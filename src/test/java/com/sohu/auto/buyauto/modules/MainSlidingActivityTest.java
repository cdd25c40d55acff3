/*
 * Drives MainSlidingActivity, whose content_frame swaps fragments and whose sliding menus hold the
 * entries, against the stub server. setUp builds one activity per test and consumes the city
 * request it always starts first, so each test's nextStarted() sees only its own launches. click()
 * taps a view by id, idles, and returns the fragment then in content_frame. Several steps poll the
 * stub server's recorded requests or the latest toast, because replies arrive off the main thread.
 */
package com.sohu.auto.buyauto.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.cards.NewBuyCarCityActivity;
import com.sohu.auto.buyauto.modules.cards.PresentActivity;
import com.sohu.auto.buyauto.modules.home2.CouponFragment;
import com.sohu.auto.buyauto.modules.home2.HistoryFragment;
import com.sohu.auto.buyauto.modules.home2.RebateFragment;
import com.sohu.auto.buyauto.modules.login.BindPhoneActivity;
import com.sohu.auto.buyauto.modules.more.AboutActivity;
import com.sohu.auto.buyauto.modules.price.SelectCarBJActivity;
import com.sohu.auto.buyauto.modules.umfeedback.ConversationActivity;
import com.sohu.auto.buyauto.stubserver.Call;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubApplication;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = StubApplication.class)
public class MainSlidingActivityTest {
    /**
     * Shared by every test; setUp reassigns both fields before each one.
     */
    private StubApplication app;
    private MainSlidingActivity main;

    @Before
    public void setUp() throws Exception {
        app = (StubApplication) RuntimeEnvironment.getApplication();
        // Waits for the application's start-up work, so the region data it loads is ready when the
        // activity reads it.
        app.awaitStartup();
        // without the update check, which would run 10 s on, in a later test
        main = Robolectric.buildActivity(MainSlidingActivity.class,
                new Intent().putExtra("update", false)).setup().get();
        // Ten idle rounds, about 200 ms, give the first locate time to start the city picker that
        // the next line consumes.
        idle(10);
        // no located city on a first launch: the find-car home asks for one
        assertEquals(NewBuyCarCityActivity.class.getName(), nextStarted());
    }

    /**
     * Each round drains the main looper and then sleeps 20 ms, so results posted later from worker
     * threads are picked up by a following round.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String nextStarted() {
        // Pops the oldest activity started and not yet read; a NullPointerException here means
        // nothing was started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Idles 30 rounds, about 600 ms, before reading content_frame, so the fragment transaction the
     * click posts has been committed.
     */
    private Object click(int id) throws InterruptedException {
        main.findViewById(id).performClick();
        idle(30);
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void leftMenuEntriesOpenTheirPages() throws Exception {
        assertTrue(click(R.id.ll_rebate) instanceof RebateFragment);
        assertTrue(click(R.id.ll_search) instanceof HistoryFragment);
        click(R.id.ll_select_city);
        assertEquals(NewBuyCarCityActivity.class.getName(), nextStarted());
        // the region menu came with the start-up: the present entry shows
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_present).getVisibility());
        click(R.id.ll_present);
        assertEquals(PresentActivity.class.getName(), nextStarted());
        // no user yet: the coupons go through binding a phone
        click(R.id.ll_store);
        assertEquals(BindPhoneActivity.class.getName(), nextStarted());

        // Binds the user outside the activity; the coupon entry then shows the list instead of the
        // phone-binding screen.
        Screens.bindUser("13800138000", "13800138000");
        CouponFragment coupons = (CouponFragment) click(R.id.ll_store);
        // Polls up to 100 rounds for the card_list request, then idles ten more so its reply is
        // bound to the view before the checks.
        for (int i = 0; i < 100 && StubApplication.server().lastRequest("/api/service/card_list") == null; i++) {
            idle(1);
        }
        idle(10);
        Call call = StubApplication.server().lastRequest("/api/service/card_list");
        assertEquals("13800138000", call.param("usrId"));
        // the stand-in holds no card for this user
        assertEquals(View.VISIBLE, coupons.getView().findViewById(R.id.empty_layout).getVisibility());

        // an error answer is told to the user
        StubApplication.server().fail("/api/service/card_list", 500, "系统繁忙");
        click(R.id.ll_rebate);
        click(R.id.ll_store);
        // Polls until any toast appears; the equality check then proves it carries the server's
        // error text.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle(1);
        }
        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePresentEntryShowsTheStandInsGiftPage() throws Exception {
        click(R.id.ll_present);
        // Builds the gift page from the intent the click started, as the system would.
        PresentActivity present = Robolectric.buildActivity(PresentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) present.findViewById(R.id.activity_banner_webView)).getLastLoadedUrl();
        // the page the WebView loads, fetched as the device does, through the APN's proxy
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), "UTF-8").contains("大礼包"));
    }

    @Test
    public void homeTitleOpensTheRightMenuWhoseEntriesOpenTheirScreens() throws Exception {
        // The home fragment is the one in content_frame once setUp is done.
        View home = ((HistoryFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame)).getView();
        home.findViewById(R.id.rightLayout).performClick();
        idle(20);
        // Twenty idle rounds let the menu's open animation finish before isRightMenuShowing is
        // read.
        assertTrue(main.getSlidingMenu().isRightMenuShowing());
        // Beijing has quotes: finding a car goes to its picker with quotes
        home.findViewById(R.id.select_car).performClick();
        assertEquals(SelectCarBJActivity.class.getName(), nextStarted());

        click(R.id.ll_bind);
        assertEquals(BindPhoneActivity.class.getName(), nextStarted());
        click(R.id.ll_feedback);
        assertEquals(ConversationActivity.class.getName(), nextStarted());
        click(R.id.ll_about);
        assertEquals(AboutActivity.class.getName(), nextStarted());
        // a finger on 检查更新: when the check ends, the screen (the host's top task) closes its menu
        TextView update = (TextView) main.findViewById(R.id.tv_update);
        Screens.tap(main.findViewById(R.id.ll_update));
        for (int i = 0; i < 200 && main.getSlidingMenu().isMenuShowing(); i++) {
            idle(1);
        }
        assertEquals("检查更新", update.getText().toString());
        assertFalse(main.getSlidingMenu().isMenuShowing());
    }

    @Test
    public void aFingerDraggedRightFromTheHomeLogoOpensTheLeftMenu() throws Exception {
        // the title's logo takes no clicks: the drag belongs to the sliding menu (full-screen touch mode)
        View logo = main.findViewById(R.id.titleImage);
        // Presses a quarter of the way across the logo and halfway down, then drags to the last
        // pixel column of the root view.
        int[] at = new int[2];
        logo.getLocationInWindow(at);
        float x = at[0] + logo.getWidth() / 4f;
        float y = at[1] + logo.getHeight() / 2f;
        View root = logo.getRootView();
        float end = root.getWidth() - 1;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves, 10 ms apart. Step i sits at x + (end - x) * i / 20, so step 10 is halfway
        // and step 20 reaches end.
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x + (end - x) * i / 20, y, 0));
        }
        // The release comes 20 ms after the last move, at the same end point.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, end, y, 0));
        idle(20);
        assertTrue(main.getSlidingMenu().isLeftMenuShowing());
        // Checks the menu frame's parent as well as the menu state, so the left menu is actually
        // shown and not only flagged open.
        assertEquals(View.VISIBLE, ((View) main.findViewById(R.id.menu_frame).getParent()).getVisibility());
    }

    @Test
    public void backAsksBeforeQuittingAndThePriceCutCheckRegistersTheCity() throws Exception {
        // Sends both halves of a back press; the quit dialog appears and the activity stays open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        quit.findViewById(R.id.cancelButton).performClick();
        // Cancel must dismiss the dialog and leave the activity running.
        assertTrue(!quit.isShowing() && !main.isFinishing());
        // Waits for two start-up log lines; the first comes from the launch and the second from
        // the back press.
        for (int i = 0; i < 100 && StubApplication.server().startup().logLines().size() < 2; i++) {
            idle(1);
        }
        // the launch line (start flag 1 on a first launch), then the leaving line (tag 4)
        assertTrue(StubApplication.server().startup().logLines().get(0).contains("|<>|1|<>|1001|<>|"));
        assertTrue(StubApplication.server().startup().logLines().get(1).contains("|<>|4|<>|1001|<>|"));

        // what runs 10 s after the start (here without the update check)
        new StartupRunnable(main).run();
        // messType is stored only after the reply comes in; polling on it ensures the
        // cutprice_messages request has been recorded.
        for (int i = 0; i < 100 && main.prefs.getInt("messType", 0) == 0; i++) {
            idle(1);
        }
        assertEquals(1, main.prefs.getInt("messType", 0));
        Call call = StubApplication.server().lastRequest("/api/service/cutprice_messages");
        assertEquals("110000", call.param("cityCode"));
        // The request went out with messType 0, and the stored value became 1 afterwards.
        assertEquals("0", call.param("messType"));
    }
}
