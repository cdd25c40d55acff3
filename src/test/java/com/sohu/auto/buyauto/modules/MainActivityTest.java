/*
 * Checks the tabbed shell under Robolectric. The test waits for the stub application's start-up,
 * then launches MainActivity with selectTab 4 and update false, and waits for the city request
 * that a first locate triggers. It then checks each radio button in turn and compares the current
 * tab's intent with the expected screen. Last, it calls onNewIntent with selectTab 1. Every
 * assertion comes after idle(), so it reads state only once posted work has run.
 */
package com.sohu.auto.buyauto.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.home.HomeActivity;
import com.sohu.auto.buyauto.modules.more.BuyCarCitySetActivity;
import com.sohu.auto.buyauto.modules.more.MoreActivity;
import com.sohu.auto.buyauto.modules.price.TabCarPriceActivity;
import com.sohu.auto.buyauto.modules.quote.QuoteListActivity;
import com.sohu.auto.buyauto.testing.StubApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StubApplication.class)
public class MainActivityTest {

    /**
     * Five rounds of draining the main looper with a 20 ms sleep after each, about 100 ms in all,
     * so tasks that other threads post after one drain still run before the caller checks.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The screen the current tab holds (Robolectric's TabHost keeps each tab's intent). */
    private static String screen(MainActivity main) {
        // Reads the tab's content intent through the shadows; if the tab holds no intent, the
        // chained calls throw a NullPointerException rather than return null.
        TabHost.TabSpec tab = shadowOf(main.getTabHost()).getCurrentTabSpec();
        return shadowOf(tab).getContentAsIntent().getComponent().getClassName();
    }

    @Test
    public void eachTabOpensItsScreen() throws Exception {
        ((StubApplication) RuntimeEnvironment.getApplication()).awaitStartup();
        // the notification opens the fourth tab (without the update check, which would run 10 s
        // on, in a later test)
        Intent intent = new Intent().putExtra("selectTab", 4).putExtra("update", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // no saved city and no position: on its first locate the shell asks for the city
        Intent next = null;
        // Polls at most 100 idle() rounds, roughly 10 s of sleeping, for the city screen; if none
        // starts, next stays null and the assertion below fails with a NullPointerException.
        for (int i = 0; i < 100 && next == null; i++) {
            idle();
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(BuyCarCitySetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MoreActivity.class.getName(), screen(main));
        assertTrue(((RadioButton) main.findViewById(R.id.radio_more)).isChecked());

        // radios[i] pairs with screens[i]. The last pair re-checks the already selected more tab,
        // so it checks that the screen stays MoreActivity.
        int[] radios = { R.id.radio_trading_hall, R.id.radio_bargain, R.id.radio_my_indent, R.id.radio_more };
        Class<?>[] screens = { QuoteListActivity.class, HomeActivity.class, TabCarPriceActivity.class,
                MoreActivity.class };
        for (int i = 0; i < radios.length; i++) {
            ((RadioButton) main.findViewById(radios[i])).setChecked(true);
            idle();
            assertEquals(screens[i].getName(), screen(main));
        }

        // another screen asks for the first tab
        main.onNewIntent(new Intent().putExtra("selectTab", 1));
        idle();
        assertEquals(QuoteListActivity.class.getName(), screen(main));
    }
}
