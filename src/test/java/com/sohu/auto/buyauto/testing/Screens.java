package com.sohu.auto.buyauto.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.entitys.User;
import com.sohu.auto.buyauto.modules.MainActivity;
import com.sohu.auto.buyauto.modules.more.MoreActivity;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Set-up the screen tests share: waits on the main looper, a bound user, the "my" tab, laid-out views, a tap, a location fix. */
public final class Screens {
    private Screens() {
    }

    /** Idles the main looper until the condition holds (at most 20 s), then once more. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, at most 400 rounds of 25 ms (no idle after). */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }

    /** The next activity the activity started, or null after this many rounds of idling the main looper. */
    public static Intent awaitNextStarted(Activity activity, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return null;
    }

    /** The next activity the activity started, which must be of the expected class. */
    public static Intent nextStarted(Activity a, Class<?> expected) {
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    /** What a login leaves: the bound phone, the user and RequestManager's user id. */
    public static BuyAutoApplication bindUser(String id, String phone) {
        BuyAutoApplication app = (BuyAutoApplication) RuntimeEnvironment.getApplication();
        User user = new User();
        user.id = id;
        app.setUser(user);
        ConfigStore.getInstance(app).setString("bindphone", phone);
        RequestManager.getInstance().setUserId(phone);
        return app;
    }

    /**
     * MainActivity on its "my" tab, for a user who chose a buy city before. Robolectric's TabHost keeps the tabs without starting their
     * activities, so the tab's activity is started in the host's LocalActivityManager, as the
     * TabHost's intent content does on a device.
     */
    public static ActivityController<MainActivity> myTab() {
        EmbeddedActivities.allow();
        // A buy city chosen before: the first locate would otherwise open the city picker.
        RuntimeEnvironment.getApplication().getSharedPreferences("order_message", 0).edit()
                .putString("mCityName", "北京").commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("selectTab", 4).putExtra("update", false)).setup();
        MainActivity m = main.get();
        assertEquals("tab4", m.tabHost.getCurrentTabTag());
        m.getLocalActivityManager().startActivity("tab4", new Intent(m, MoreActivity.class));
        return main;
    }

    /**
     * Starts the tab's activity in the host's LocalActivityManager and shows its window in the
     * tab content, as a device's TabHost does with intent content (Robolectric's shows none).
     */
    public static Activity showTab(ActivityGroup host, String tag, Class<? extends Activity> type) {
        Window window = host.getLocalActivityManager().startActivity(tag, new Intent(host, type));
        ViewGroup content = host.findViewById(android.R.id.tabcontent);
        content.removeAllViews();
        content.addView(window.getDecorView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        shadowOf(Looper.getMainLooper()).idle();
        return host.getLocalActivityManager().getCurrentActivity();
    }

    /** The More screen started in the "my" tab (myTab). */
    public static MoreActivity moreTab() {
        return (MoreActivity) myTab().get().getLocalActivityManager().getCurrentActivity();
    }

    /** A finger down and up on the middle of the view, through the window that shows it; then 1 s of the looper. */
    public static void tap(View view) {
        assertTrue("no size", view.getHeight() > 0 && view.getWidth() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Measures and lays the view out exactly this size (a list's rows become its children). */
    public static <V extends View> V layOut(V view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    /** The device knows where it is (Tian'anmen): location granted and the GPS's last known fix there. */
    public static void locatedAtTiananmen(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }
}
