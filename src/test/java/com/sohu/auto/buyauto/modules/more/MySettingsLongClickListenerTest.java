/*
 * Long-pressing the about row opens a DebugDialog only when the static GlobalConfig.enabled flag
 * is true; with the flag false no dialog is shown at all.
 */
package com.sohu.auto.buyauto.modules.more;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.config.GlobalConfig;
import com.sohu.auto.buyauto.debug.DebugDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MySettingsLongClickListenerTest {

	/**
	 * The flag is static, so it is reset after each test to keep it from affecting later tests in
	 * the same process.
	 */
	@After
	public void restore() {
		GlobalConfig.enabled = false;
	}

	@Test
	public void longPressOpensTheDebugDialogOnlyInDebugBuilds() {
		MySettingsActivity activity = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
		View about = activity.findViewById(R.id.aboutRelativeLayout);

		about.performLongClick();
		assertNull(ShadowDialog.getLatestDialog());

		GlobalConfig.enabled = true;
		about.performLongClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof DebugDialog);
	}
}
