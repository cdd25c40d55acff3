/*
 * Runs the launch screen on StubApplication. A first run shows a guide whose start button opens
 * the sliding main screen and records that the guide was seen. Later runs, marked by isFirstAction
 * set to false, show a splash that opens the main screen by itself and finishes. Those tests first
 * await the application's start-up request, because they read what it brought. One test logs in,
 * submits an order, clears the in-memory user and relaunches, to check that the stored login is
 * restored and its order listed.
 */
package com.sohu.auto.buyauto.modules.init;

import static com.sohu.auto.buyauto.testing.Screens.awaitNextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.modules.MainSlidingActivity;
import com.sohu.auto.buyauto.modules.home2.HistoryFragment;
import com.sohu.auto.buyauto.modules.base.view.EditTextClearView;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.indent.IndentListActivity;
import com.sohu.auto.buyauto.modules.login.LoginActivity;
import com.sohu.auto.buyauto.protocol.order2.OrderSubmitRequest;
import com.sohu.auto.buyauto.protocol.order2.OrderSubmitResponse;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = StubApplication.class)
public class InitActivityTest {

    @Test
    public void laterRunShowsTheSplashThenTheSlidingMainScreen() throws Exception {
        StubApplication app = (StubApplication) RuntimeEnvironment.getApplication();
        // The start-up request must finish before the splash runs, because quoteAreaCodes and the
        // startup log are read below. isFirstAction set to false selects the splash path.
        app.awaitStartup();
        app.getSharedPreferences("order_message", 0).edit().putBoolean("isFirstAction", false).commit();
        InitActivity splash = Robolectric.buildActivity(InitActivity.class).setup().get();
        // The splash hides the logo_360 view and has no start button; that button exists in the
        // guide layout, as the first-run test shows.
        assertEquals(View.GONE, splash.findViewById(R.id.logo_360).getVisibility());
        assertNull(splash.findViewById(R.id.bt_start));

        // awaitNextStarted waits, with the limit of 400 passed on, for the splash to start its
        // next screen. By then the splash is already finishing.
        Intent next = awaitNextStarted(splash, 400);
        assertEquals(MainSlidingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the start-up request brought the cities with quotes
        assertArrayEquals(new String[] { "110000", "310000", "440100" }, app.quoteAreaCodes);

        // (without the update check it would run 10 s on, in a later test)
        next.putExtra("update", false);
        MainSlidingActivity main = Robolectric.buildActivity(MainSlidingActivity.class, next).setup().get();
        // Idles the main looper up to 50 times with 20 ms sleeps, about a second in all, until the
        // stub's startup log holds a line. This way get(0) below is only read once a line exists.
        for (int i = 0; i < 50 && StubApplication.server().startup().logLines().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Opening the main screen puts a HistoryFragment in its content frame.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof HistoryFragment);
        // Beijing has quotes: the find-car home speaks of car cards
        assertEquals("2. 获取提车卡", ((TextView) main.findViewById(R.id.tip2_text)).getText().toString());
        // The first logged line is a stat_general record carrying the city code 110000, with its
        // fields separated by |<>|.
        String line = StubApplication.server().startup().logLines().get(0);
        assertTrue(line, line.contains("|<>|stat_general|<>|") && line.contains("|<>|110000|<>|"));
    }

    /** The start-up restores a login (by its stored name): the orders made before a restart are listed after it. */
    @Test
    public void aLoginOutlivesARestartWithItsOrders() throws Exception {
        StubApplication app = (StubApplication) RuntimeEnvironment.getApplication();
        app.awaitStartup();
        app.getSharedPreferences("order_message", 0).edit().putBoolean("isFirstAction", false).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditTextClearView) login.findViewById(R.id.userNameEditText)).getEditText().setText("13800138000");
        ((EditTextClearView) login.findViewById(R.id.passwordEditText)).getEditText().setText("abc123456");
        Screens.tap(login.findViewById(R.id.loginButton));
        // The test waits for the login screen to finish, so the application has a bound user id
        // before the order is built.
        Screens.waitFor(login::isFinishing);
        Order o = new Order(); // as the bid screen sends it
        o.usrId = app.getBoundUserId();
        o.usrName = "赵云";
        o.mobilePhone = "13912345678";
        o.brandName = "大众";
        o.carTypeName = "速腾";
        o.carStyleName = "2023款 280TSI DSG飞越版";
        o.carStyleId = "1003";
        o.cityCode = "110000";
        o.city = "北京";
        o.usrFirstPrice = "13.65";
        Capture c = new Capture();
        RequestManager.getInstance().submit(new OrderSubmitRequest(o), c, c);
        // A null error means the stub stored the order under that user, and the list must later
        // show its offerId.
        assertNull(c.await().error);

        // With the user gone from memory, the list opened after the splash can show this order
        // only if the splash restored the user from the stored login.
        app.setUser(null); // a new process: only the stored login is left
        awaitNextStarted(Robolectric.buildActivity(InitActivity.class).setup().get(), 400);
        Activity list = Robolectric.buildActivity(IndentListActivity.class, new Intent().putExtra("flag", 1)).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
        // Rows are read at the first adapter position after the list's header views. The wait
        // lasts until that item is an Order, meaning the list request has answered.
        Screens.waitFor(() -> rows.getItemAtPosition(rows.getHeaderViewsCount()) instanceof Order);
        assertEquals(((OrderSubmitResponse) c.response).offerId, ((Order) rows.getItemAtPosition(rows.getHeaderViewsCount())).offerId);
    }

    @Test
    public void firstRunShowsTheGuideOnce() throws Exception {
        // Robolectric starts each test with empty preferences, so isFirstAction is unset and the
        // guide with its start button is shown.
        InitActivity guide = Robolectric.buildActivity(InitActivity.class).setup().get();
        guide.findViewById(R.id.bt_start).performClick();
        assertEquals(MainSlidingActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // later runs show the splash
        assertFalse(guide.getSharedPreferences("order_message", 0).getBoolean("isFirstAction", true));
    }
}
