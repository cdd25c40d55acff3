/*
 * Robolectric tests of the price-cut poll, driven from the alarm that BuyAutoApplication.onBoot
 * schedules and answered by the StubServerRule server. theAlarm reads that alarm's intent,
 * pollFromTheAlarm fires it once through Polls.poll and waits for the cutprice_total request, and
 * notification reads what was posted under R.string.notify_id. The tests check three things: a
 * saved password login is renewed and the new message is stored and notified; with no saved login
 * nothing is listed, logged in or notified; and the wake lock is held until the check has run.
 */
package com.sohu.auto.buyauto.service;

import static com.sohu.auto.buyauto.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CutPriceObjectHelper;
import com.sohu.auto.buyauto.modules.MainActivity;
import com.sohu.auto.buyauto.protocol.cutprice.CutPriceMessageRequest;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class PriceCutPollTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final BuyAutoApplication app = (BuyAutoApplication) RuntimeEnvironment.getApplication();

    /** The alarm the app sets at boot and start (BuyAutoApplication.onBoot). */
    private Intent theAlarm() {
        // onBoot must run first, or getNextScheduledAlarm returns null and the next line throws.
        BuyAutoApplication.onBoot();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Intent alarm = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        // The alarm must target the receiver, so the poll fires the same component the system
        // would.
        assertEquals(AlarmManagerBroadcastReceiver.class.getName(), alarm.getComponent().getClassName());
        return alarm;
    }

    /** The alarm, fired once. */
    private void pollFromTheAlarm() throws Exception {
        Polls.poll(app, theAlarm());
        // The poll's requests run off the main thread, so the asserts wait until the check has
        // reached the server.
        waitFor(() -> stub.server().lastRequest("/api/service/cutprice_total") != null);
    }

    private Notification notification() {
        // Null until something is posted under this id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(R.string.notify_id);
    }

    @Test
    public void savedLoginIsRenewedAndNewMessagesAreStoredAndNotified() throws Exception {
        // What a password login left behind, before the app was restarted.
        ConfigStore store = ConfigStore.getInstance(app);
        store.setString("userid", "13800138000");
        store.setString("bindphone", "13800138000");
        store.setString("password", "abc123456");
        // The start-up check of a new device: the stand-in keeps a welcome message for it.
        final boolean[] checked = { false };
        // The callback only sets the flag; waiting on it ensures the server has kept its welcome
        // message before the poll starts.
        RequestManager.getInstance().submit(new CutPriceMessageRequest("110000", "", 0), r -> checked[0] = true,
                null, null);
        waitFor(() -> checked[0]);

        pollFromTheAlarm();
        // The notification can come after the total request has been answered, hence a second
        // wait.
        waitFor(() -> notification() != null);
        Notification n = notification();
        // The bound id comes from the saved userid, which shows the login was renewed from the
        // stored password.
        assertEquals("13800138000", app.getBoundUser().id);
        assertEquals("13800138000", stub.server().lastRequest("/api/service/cutprice_list").param("userId"));
        assertTrue(CutPriceObjectHelper.getInstance(app).listObjects("13800138000").get(0).message.startsWith("欢迎使用买车"));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The default of 0 makes a missing extra fail here.
        assertEquals(4, open.getIntExtra("selectTab", 0));
    }

    @Test
    public void nothingNewAsksForNoListAndNotifiesNothing() throws Exception {
        // No saved login (ConfigStore outlives the test's application).
        ConfigStore.getInstance(app).setString("password", "");
        pollFromTheAlarm();
        Thread.sleep(300);
        // The condition is already true, so this only idles the main looper once; anything the
        // poll queued there runs before the null checks.
        waitFor(() -> true);
        assertNull(notification());
        assertNull(stub.server().lastRequest("/api/service/cutprice_list"));
        // No login call shows that an empty password skips the renewal.
        assertNull(stub.server().lastRequest("/app/passport/login.do"));
    }

    @Test
    public void theAlarmKeepsTheDeviceAwakeUntilItsCheckHasRun() throws Exception {
        // onReceive is called directly rather than through Polls.poll, so the receiver's own 10 s
        // timer stays scheduled and runs the check.
        new AlarmManagerBroadcastReceiver().onReceive(app, theAlarm());
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // The receiver's own 10 s wait.
        waitFor(() -> stub.server().lastRequest("/api/service/cutprice_total") != null);
        // The lock is released only once the check is over, so this wait can end only after the
        // total request.
        waitFor(() -> !lock.isHeld());
    }
}
