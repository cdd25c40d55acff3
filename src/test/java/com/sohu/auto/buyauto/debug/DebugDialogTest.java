/*
 * Tests DebugDialog's buttons on a started activity. They cover switching server domains, clearing
 * caches, turning logging on and off, and viewing the log file. Each test builds a new dialog,
 * clicks one button, then checks the label text, DebugManager state or files on disk.
 */
package com.sohu.auto.buyauto.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class DebugDialogTest {

	/**
	 * JUnit creates a new instance for each test, so every test gets its own activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void changeDomainSwitchesBetweenTestAndLiveServers() {
		DebugDialog dialog = new DebugDialog(activity);
		TextView label = (TextView) dialog.findViewById(R.id.textView);
		assertEquals("测试环境", label.getText().toString());

		// One click flips both the label and DebugManager's domain flag, and the flag is read back
		// through the application.
		dialog.findViewById(R.id.changeDomainButton).performClick();

		assertEquals("正式环境", label.getText().toString());
		assertFalse(DebugManager.isTestDomain(activity.getApplication()));
	}

	@Test
	public void clearCacheEmptiesCacheFilesAndDatabases() throws Exception {
		File cached = new File(activity.getCacheDir(), "pic/a.jpg");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		File saved = new File(activity.getFilesDir(), "banner_1.png");
		assertTrue(saved.createNewFile());
		// Creates the database file and closes it at once, so the clear step can remove it.
		activity.openOrCreateDatabase("auto.db", 0, null).close();

		// One click must remove files in a cache subfolder, in the files directory and the
		// database.
		new DebugDialog(activity).findViewById(R.id.clearCacheButton).performClick();

		assertFalse(cached.exists());
		assertFalse(saved.exists());
		assertFalse(activity.getDatabasePath("auto.db").exists());
	}

	@Test
	public void printLogButtonStartsAndStopsLogging() {
		Button button = (Button) new DebugDialog(activity).findViewById(R.id.printLogButton);
		assertEquals("开始打印LOG", button.getText().toString());

		// The flag and the button label move together; two clicks bring both back to the start.
		button.performClick();
		assertTrue(DebugManager.getInstance().isPrintLogEnabled());
		assertEquals("停止打印LOG", button.getText().toString());

		button.performClick();
		assertFalse(DebugManager.getInstance().isPrintLogEnabled());
		assertEquals("开始打印LOG", button.getText().toString());
	}

	@Test
	public void viewLogShowsTheLogFile() throws Exception {
		File log = new File(DebugManager.LOG_PATH);
		log.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(log);
		// The text is written without a trailing newline, yet the viewer shows one added after the
		// line.
		writer.write("I/BuyAuto: started");
		writer.close();

		new DebugDialog(activity).findViewById(R.id.lookLogButton).performClick();

		// The viewer is read as the newest dialog shown after the click.
		LogViewDialog shown = (LogViewDialog) ShadowDialog.getLatestDialog();
		assertEquals("I/BuyAuto: started\n",
				((TextView) shown.findViewById(R.id.textView)).getText().toString());
	}
}
