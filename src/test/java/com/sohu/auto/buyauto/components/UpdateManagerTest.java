/*
 * Tests UpdateManager's version check and its APK download and install flow against the stub
 * server. setUp gives each test its own CacheStore and mounts external storage with registered
 * block counts. It also takes the server's "appversions"/"buyauto" record into latest, which tests
 * edit before checking to shape the answer. The shown and lastShown helpers find dialogs through
 * Robolectric's shadow dialog list. The skip callback only counts its calls, so tests can assert
 * whether a "later" choice reached it.
 */
package com.sohu.auto.buyauto.components;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.dialog.CustomAlertDialog;
import com.sohu.auto.buyauto.modules.base.dialog.CustomProgressDialog;
import com.sohu.auto.buyauto.modules.base.dialog.CustomUpdateDialog;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.cache.CacheStore;
import com.sohu.auto.framework.network.RequestManager;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private Activity activity;
    private JsonObject latest;
    /**
     * Counts onSkipped calls; tests expect 0 after accepting and 1 after declining a forced
     * update.
     */
    private final AtomicInteger skipped = new AtomicInteger();
    private final SkipCallback skip = new SkipCallback() {
        @Override
        public void onSkipped() {
            skipped.incrementAndGet();
        }
    };

    /**
     * RequestManager.cacheStore is static, so the previous store is saved here and put back in
     * tearDown.
     */
    private CacheStore previousStore;

    @Before
    public void setUp() {
        // The version check made at start-up is cached, in the store the Application sets.
        previousStore = RequestManager.cacheStore;
        // A fresh CacheStore per test, built on the Robolectric application.
        RequestManager.cacheStore = new CacheStore(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Later addProperty calls on this record set version, mustUpdate or url before the check
        // runs.
        latest = stub.server().data().find("appversions", "buyauto");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Arguments are path, total blocks, free blocks and available blocks. Here 50000 available
        // blocks pass the free-space check, while the space test re-registers with 2 to make it
        // fail.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
    }

    @After
    public void tearDown() {
        RequestManager.cacheStore = previousStore;
    }

    /**
     * Same polling loop as in the other tests: 20-second deadline, main-looper idle, then a 20 ms
     * sleep each pass.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Waits until the newest dialog is of the given type and showing. It idles once more so text
     * set through posted tasks is in place, then returns that dialog cast.
     */
    private static <T extends Dialog> T shown(final Class<T> type) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return type.isInstance(d) && d.isShowing();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** The last dialog of this type shown so far, or null. */
    private static <T extends Dialog> T lastShown(Class<T> type) {
        T found = null;
        // The dialogs are walked in the order shown, so a later match overwrites an earlier one
        // and the last of the type wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) {
                found = type.cast(d);
            }
        }
        return found;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionShowsItsTextAndUpdateNowDownloadsAndInstalls() throws Exception {
        // No dialog is checked here yet; the update dialog is awaited below because the check
        // answers on another thread.
        UpdateManager.getInstance().checkUpdate(activity, false, skip);

        CustomUpdateDialog update = shown(CustomUpdateDialog.class);
        assertEquals("更新内容", text(update, R.id.titleTextView));
        assertEquals(latest.get("versionDesc").getAsString(), text(update, R.id.messageTextView));
        assertEquals(latest.get("updateContent").getAsString(), text(update, R.id.messageDess));
        assertEquals("现在更新", text(update, R.id.okButton));
        assertEquals("稍后再说", text(update, R.id.cancelButton));

        // Holding the APK keeps the download open, so the progress dialog can be caught before
        // release.
        stub.server().hold("/download/apk/buyauto.apk");
        update.findViewById(R.id.okButton).performClick();
        final CustomProgressDialog progress = shown(CustomProgressDialog.class);
        assertEquals("正在下载，请等待...", text(progress, R.id.titleTextView));
        stub.server().release("/download/apk/buyauto.apk");
        // The progress dialog closing marks the end of the download.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !progress.isShowing();
            }
        });

        File apk = new File(Environment.getExternalStorageDirectory(), "buyauto.apk");
        // The saved file must match the server's bytes exactly, which shows the whole body was
        // written.
        assertArrayEquals(stub.server().data().file("buyauto.apk"), Files.readAllBytes(apk.toPath()));
        assertEquals("/download/apk/buyauto.apk", stub.server().lastRequest("/download/apk/buyauto.apk").path);
        // After completion the bar sits at 100 and the label reads "100%".
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.messageProgressBar)).getProgress());
        assertEquals("100%", text(progress, R.id.messageTextView));
        // The install intent is ACTION_VIEW with the package-archive MIME type, pointing at the
        // downloaded file.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        // Accepting the update never calls the skip callback.
        assertEquals(0, skipped.get());
    }

    @Test
    public void sameVersionToastsThatItIsNewestOnlyWhenAskedByHand() throws Exception {
        // Setting the server version to 3.5 makes it equal to the installed one, so no update
        // should be offered.
        latest.addProperty("version", "3.5");
        final AtomicInteger checked = new AtomicInteger();
        CheckCallback done = new CheckCallback() {
            @Override
            public void onCheckFinished() {
                checked.incrementAndGet();
            }
        };

        // With true and a callback, the test waits for exactly one onCheckFinished. It then sleeps
        // 800 ms and idles so that any late toast would already be showing before it asserts there
        // is none.
        UpdateManager.getInstance().checkUpdateWithCallback(activity, true, skip, done);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return checked.get() == 1;
            }
        });
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        // The same version checked with false shows the toast instead.
        UpdateManager.getInstance().checkUpdate(activity, false, skip);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已是最新版本".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Neither check opened any dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void version3Point10IsOfferedAsNewerThan3Point5() throws Exception {
        // versions compare part by part: 3.10 is past 3.5
        latest.addProperty("version", "3.10");
        // Worked example: the first parts 3 and 3 tie, and the second parts compare 10 > 5, so the
        // update is offered, whereas read as decimals 3.10 would rank below 3.5.
        UpdateManager.getInstance().checkUpdate(activity, false, skip);

        CustomUpdateDialog update = shown(CustomUpdateDialog.class);
        assertEquals("现在更新", text(update, R.id.okButton));
    }

    @Test
    public void laterOnAForcedUpdateCallsTheSkipCallback() throws Exception {
        // With mustUpdate set to 1 and the check passed true, pressing the cancel button calls
        // onSkipped once and closes the dialog.
        latest.addProperty("mustUpdate", 1);
        UpdateManager.getInstance().checkUpdate(activity, true, skip);

        CustomUpdateDialog update = shown(CustomUpdateDialog.class);
        update.findViewById(R.id.cancelButton).performClick();
        assertEquals(1, skipped.get());
        assertFalse(update.isShowing());
    }

    @Test
    public void failedDownloadClosesTheProgressAndAlerts() throws Exception {
        // A path the server does not serve, so the download fails after the user accepts.
        latest.addProperty("url", "http://download.example/download/apk/missing.apk");
        UpdateManager.getInstance().checkUpdate(activity, false, skip);

        shown(CustomUpdateDialog.class).findViewById(R.id.okButton).performClick();
        CustomAlertDialog alert = shown(CustomAlertDialog.class);
        assertEquals("温馨提示", text(alert, R.id.titleTextView));
        // The alert is now the newest dialog, so lastShown searches the whole list to find the
        // progress dialog and confirm it was closed.
        assertFalse(lastShown(CustomProgressDialog.class).isShowing());
        // A failed download starts no install activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noCardOrTooLittleSpaceRefusesTheDownload() throws Exception {
        UpdateManager.getInstance().checkUpdate(activity, false, skip);
        CustomUpdateDialog update = shown(CustomUpdateDialog.class);
        // Available blocks drop to 2 only after the update dialog is up, so the space check run on
        // the click fails with the storage-full toast.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 2, 2);
        update.findViewById(R.id.okButton).performClick();
        assertEquals("SD卡存储空间不足，请清理后再试。", ShadowToast.getTextOfLatestToast());

        // With storage removed, a second check opens a second update dialog, and the wait counts
        // exactly two shown dialogs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        UpdateManager.getInstance().checkUpdate(activity, false, skip);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getShownDialogs().size() == 2
                        && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Pressing update on the second dialog gives the no-card toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertEquals("未发现SD卡，请插入SD卡后再试。", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // Still two dialogs after idling, so neither refusal opened a progress dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // The APK path was never requested in either case.
        assertNull(stub.server().lastRequest("/download/apk/buyauto.apk"));
    }
}
