package com.sohu.auto.buyauto.modules.init;

import static com.sohu.auto.buyauto.testing.Screens.awaitNextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.MainSlidingActivity;
import com.sohu.auto.buyauto.modules.home2.HistoryFragment;
import com.sohu.auto.buyauto.testing.StubApplication;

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
        app.awaitStartup();
        app.getSharedPreferences("order_message", 0).edit().putBoolean("isFirstAction", false).commit();
        InitActivity splash = Robolectric.buildActivity(InitActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.logo_360).getVisibility());
        assertNull(splash.findViewById(R.id.bt_start));

        Intent next = awaitNextStarted(splash, 400);
        assertEquals(MainSlidingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the start-up request brought the cities with quotes
        assertArrayEquals(new String[] { "110000", "310000", "440100" }, app.quoteAreaCodes);

        // (without the update check it would run 10 s on, in a later test)
        next.putExtra("update", false);
        MainSlidingActivity main = Robolectric.buildActivity(MainSlidingActivity.class, next).setup().get();
        for (int i = 0; i < 50 && StubApplication.server().startup().logLines().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof HistoryFragment);
        // Beijing has quotes: the find-car home speaks of car cards
        assertEquals("2. 获取提车卡", ((TextView) main.findViewById(R.id.tip2_text)).getText().toString());
        String line = StubApplication.server().startup().logLines().get(0);
        assertTrue(line, line.contains("|<>|stat_general|<>|") && line.contains("|<>|110000|<>|"));
    }

    @Test
    public void firstRunShowsTheGuideOnce() throws Exception {
        InitActivity guide = Robolectric.buildActivity(InitActivity.class).setup().get();
        guide.findViewById(R.id.bt_start).performClick();
        assertEquals(MainSlidingActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // later runs show the splash
        assertFalse(guide.getSharedPreferences("order_message", 0).getBoolean("isFirstAction", true));
    }
}
