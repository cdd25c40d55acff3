/*
 * Checks the bottom bar of MySettingsActivity: a click shows a PopupWindow navigator, and picking
 * its select_car entry dismisses the popup and starts MainActivity on tab 3 with
 * FLAG_ACTIVITY_CLEAR_TOP set.
 */
package com.sohu.auto.buyauto.modules.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.MainActivity;
import com.sohu.auto.buyauto.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomNavigatorTest {
    @Test
    public void theBottomNavigatorOpensAMainTab() {
        MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        // Drains the work posted during setup before the bar is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.bottombar_navLayout).performClick();
        // The navigator is read as the latest popup window recorded on the application.
        PopupWindow navigator = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(navigator.isShowing());

        navigator.getContentView().findViewById(R.id.select_car).performClick();
        assertFalse(navigator.isShowing());
        Intent toMain = Screens.nextStarted(settings, MainActivity.class);
        // the third entry, 选车, is the third tab (tab3, the car price screen)
        assertEquals(3, toMain.getIntExtra("selectTab", 0));
        // The mask isolates the CLEAR_TOP bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, toMain.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
