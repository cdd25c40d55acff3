/*
 * Tests how RequestProgressHelper reacts to requests sent through the RequestManager singleton,
 * with a stub HTTP server from StubServerRule answering them. Each test either submits an
 * AppVersionRequest or hands an ErrorResponse straight to onFinished. It then runs the main looper
 * until the expected progress dialog, NetAlertDialog or toast shows. setUp must install the helper
 * before any submit. tearDown clears all three hooks because the singleton keeps them between
 * tests.
 */
package com.sohu.auto.buyauto.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.dialog.NetAlertDialog;
import com.sohu.auto.buyauto.protocol.appstats.AppVersionRequest;
import com.sohu.auto.buyauto.protocol.appstats.AppVersionResponse;
import com.sohu.auto.buyauto.testing.Capture;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.protocol.ErrorResponse;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RequestProgressHelperTest {
    /**
     * Server path the version request reaches; hold, release, fail and lastRequest all key on this
     * same string.
     */
    private static final String VERSION_FILE = "/download/apk/buyauto_version.json";

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Activity activity;
    private RequestProgressHelper helper;

    @Before
    public void setUp() {
        // setup() moves the activity through create, start and resume, so dialogs built on it can
        // show.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As BaseActivity installs it.
        helper = new RequestProgressHelper(activity);
        // One helper fills all three roles, as BaseActivity does, and each role is set to null
        // again in tearDown.
        RequestManager.getInstance().setDefaultCallback(helper);
        RequestManager.getInstance().setDefaultListener(helper);
        RequestManager.getInstance().setErrorCallback(helper);
    }

    @After
    public void tearDown() {
        RequestManager.getInstance().setDefaultCallback(null);
        RequestManager.getInstance().setDefaultListener(null);
        RequestManager.getInstance().setErrorCallback(null);
    }

    /**
     * Polls until the condition holds. Each pass checks the 20-second deadline, runs the
     * main-looper tasks where responses and UI updates land, then sleeps 20 ms so the network
     * thread can advance. A condition already true on the first call returns without idling.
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
     * The view must exist and be a TextView, or the test fails with a NullPointerException or
     * ClassCastException rather than an assertion.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void loadingDialogShowsWhileTheRequestRuns() throws Exception {
        final Capture capture = new Capture();
        // Holding the response keeps the request in flight, so the progress dialog can be seen
        // before release lets the server answer.
        stub.server().hold(VERSION_FILE);
        RequestManager.getInstance().submit(new AppVersionRequest(false), capture);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The dialog showing before any answer proves the helper reacts to the request
                // starting, not to its end.
                return helper.progressDialog.isShowing();
            }
        });

        stub.server().release(VERSION_FILE);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both parts are needed: the response must be delivered and the dialog dismissed,
                // and the test does not rely on which happens first.
                return capture.response != null && !helper.progressDialog.isShowing();
            }
        });
        assertTrue(capture.response instanceof AppVersionResponse);
        // A successful request leaves no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkDownOffersSettingsAndRetryRunsTheRequestAgain() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the connected network can be put back before the retry.
        NetworkInfo mobile = cm.getActiveNetworkInfo();
        // A disconnected mobile network makes the connectivity check fail before anything is sent.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
        Capture capture = new Capture();
        RequestManager.getInstance().submit(new AppVersionRequest(false), capture);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof NetAlertDialog;
            }
        });
        NetAlertDialog dialog = (NetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("网络连接不可用", text(dialog, R.id.messageTextView));
        assertEquals("重试", text(dialog, R.id.okButton));
        assertEquals("设置网络", text(dialog, R.id.cancelButton));
        // No request was logged on the server, so the offline check stopped the request before it
        // went out.
        assertNull(stub.server().lastRequest(VERSION_FILE));

        // The settings button launches the system settings screen but leaves the dialog open, so
        // the user can come back and press retry.
        dialog.findViewById(R.id.cancelButton).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(dialog.isShowing());

        // The network must be restored first; a retry while still offline would only raise the
        // dialog again.
        shadowOf(cm).setActiveNetworkInfo(mobile);
        dialog.findViewById(R.id.okButton).performClick();
        assertFalse(dialog.isShowing());
        // A final alias, because the anonymous Callable can only read final locals.
        final Capture retried = capture;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return retried.response != null;
            }
        });
        // The original Capture receives the answer, which shows that retry resubmits the same
        // request with its own callback.
        assertTrue(capture.response instanceof AppVersionResponse);
    }

    @Test
    public void errorCodesShowTheirMessages() throws Exception {
        // Each row holds a code, an optional server message and the toast text expected. Two codes
        // share err_limite, and the row that carries a message expects that message verbatim.
        Object[][] cases = {
                { 100004, null, activity.getString(R.string.err_server) },
                { 100005, null, activity.getString(R.string.err_null) },
                { 100010, null, activity.getString(R.string.err_client_net) },
                { 100303, null, activity.getString(R.string.err_limite) },
                { 100305, null, activity.getString(R.string.err_limite) },
                { 100009, "订单已关闭", "订单已关闭" },
        };
        for (Object[] c : cases) {
            // A null message column selects the one-argument constructor.
            ErrorResponse error = c[1] == null ? new ErrorResponse((Integer) c[0])
                    : new ErrorResponse((Integer) c[0], (String) c[1]);
            // Calling onFinished directly, with a null second argument, tests the message mapping
            // without any network round trip.
            helper.onFinished(error, null);
            // The toast is posted through the main looper, so queued tasks are run before the
            // latest toast is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("code " + c[0], c[2], ShadowToast.getTextOfLatestToast());
        }

        // A server error code the table does not know: its own message, from the stand-in.
        stub.server().fail(VERSION_FILE, 1001, "缺少参数version");
        // This answer comes back on the network thread, so the toast is awaited instead of being
        // asserted at once.
        RequestManager.getInstance().submit(new AppVersionRequest(false), new Capture());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "缺少参数version".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // Time-outs and unreachable hosts get the network dialog, not a toast.
        helper.onFinished(new ErrorResponse(100003), null);
        // Runs the posted task that shows the dialog before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NetAlertDialog);
        assertEquals("网络连接不可用", text(ShadowDialog.getLatestDialog(), R.id.messageTextView));
    }
}
