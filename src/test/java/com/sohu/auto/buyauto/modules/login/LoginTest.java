/*
 * Drives LoginActivity under Robolectric against the per-test stub server from StubServerRule. The
 * private login helper builds the screen, types a phone and password, clicks the login button and
 * drains the main looper; each test then checks the result intent, the user bound on the
 * application, ConfigStore, RequestManager and the request the stub recorded. Outcomes that need a
 * server reply are polled with Screens.waitFor, because one looper idle does not cover them. The
 * static alert helper is also used by RegisterTest to find a confirmation dialog by its message.
 */
package com.sohu.auto.buyauto.modules.login;

import static com.sohu.auto.buyauto.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The rule gives each test its own stub, reached through stub.server(); lastRequest(path)
     * returns the last recorded request to that path, or null when there was none.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The shown CustomAlertDialog with this message, or null (other dialogs may be shown too). */
    static android.app.Dialog alert(String message) {
        // Robolectric's list can still hold dialogs that were shown and later dismissed, which is
        // why isShowing is checked as well.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.view.View text = d.findViewById(R.id.messageTextView);
            // The conditions are ordered so that the TextView cast and getText run only for a
            // CustomAlertDialog that is still showing; other dialogs may lack messageTextView, and
            // findViewById would then give null.
            if (d instanceof com.sohu.auto.buyauto.modules.base.dialog.CustomAlertDialog && d.isShowing()
                    && message.equals(((android.widget.TextView) text).getText().toString())) {
                return d;
            }
        }
        // Callers poll this through waitFor until it is non-null, because the dialog appears only
        // after the server answers.
        return null;
    }

    /**
     * Every call builds a fresh activity. The idle runs posted main-thread work such as the toasts
     * from local input checks, but a network reply may still be pending when this returns.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.userNameEditText.setText(phone);
        a.passwordEditText.setText(password);
        a.findViewById(R.id.loginButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void passwordLoginBindsTheUserAndReturnsToTheCaller() throws Exception {
        final LoginActivity a = login("13800138000", "abc123456");
        // The activity finishes only after the login reply is handled, so this polls until it
        // does.
        waitFor(() -> a.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13800138000", shadowOf(a).getResultIntent().getStringExtra("userName"));
        BuyAutoApplication app = (BuyAutoApplication) RuntimeEnvironment.getApplication();
        assertEquals("13800138000", app.getBoundUser().id);
        ConfigStore store = ConfigStore.getInstance(app);
        assertEquals("13800138000", store.getString("userid"));
        // With this stub, RequestManager is expected to hold the phone as the user id and, for
        // this account, the password string as the token.
        assertEquals("13800138000", RequestManager.getInstance().getUserId());
        assertEquals("abc123456", RequestManager.getInstance().getToken());
        // This also confirms that the password went to the server as the plain "password"
        // parameter.
        assertEquals("abc123456", stub.server().lastRequest("/app/passport/login.do").param("password"));
    }

    @Test
    public void emptyOrMalformedInputIsRefusedWithoutARequest() throws Exception {
        // Each login call creates a new screen; the toast checked is always the latest one across
        // all of them.
        LoginActivity a = login("", "");
        assertEquals(a.getString(R.string.login_no_input), ShadowToast.getTextOfLatestToast());
        login("13800138000", "");
        assertEquals(a.getString(R.string.login_no_password), ShadowToast.getTextOfLatestToast());
        // This number differs from the accepted one only in its second digit (2 instead of 3), and
        // the local format check refuses it.
        login("12800138000", "abc123456");
        assertEquals(a.getString(R.string.login_username_error), ShadowToast.getTextOfLatestToast());
        // None of the three refused inputs reached the server.
        assertNull(stub.server().lastRequest("/app/passport/login.do"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        final LoginActivity a = login("13800138000", "wrong999");
        // This text comes from the server's reply, so it is polled instead of read right away.
        waitFor(() -> "用户名或者密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!a.isFinishing());
    }

    @Test
    public void unregisteredPhoneOffersRegistration() throws Exception {
        final LoginActivity a = login("13700000000", "abc123456");
        // The offer to register shows only after the server answers that this phone is unknown.
        waitFor(() -> alert("该手机号尚未被注册，是否立即注册买车宝？") != null);
        // Confirming the offer starts RegisterActivity from the login screen.
        alert("该手机号尚未被注册，是否立即注册买车宝？").findViewById(R.id.okButton).performClick();
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordOpensTheStandInsPage() throws Exception {
        // This test needs no login request, so no looper idle or wait follows the click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password).performClick();
        // The forgot-password screen is built from the intent the login screen started, so it gets
        // the same extras as it would in the app.
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        String url = shadowOf((android.webkit.WebView) a.findViewById(R.id.activity_forgetpassword_webView))
                .getLastLoadedUrl();
        // The web view's last loaded URL is the page the screen points at.
        assertEquals("https://shop.example/app/passport/findpass.do", url);
        // The proxy is localhost at the port from RequestManager's server config, so a request for
        // that host name goes to the stub.
        java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1",
                RequestManager.getInstance().getNetworkProvider().getServerConfig().port));
        // The scheme is switched to http so that the page is fetched in plain text through the
        // HTTP proxy.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url.replace("https", "http"))
                .openConnection(proxy);
        // The page body must contain a form whose action is findpass.do; readAllBytes needs Java 9
        // or later.
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("action=\"findpass.do\""));
    }
}
