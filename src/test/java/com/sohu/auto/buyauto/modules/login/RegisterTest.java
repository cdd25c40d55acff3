/*
 * Walks registration from LoginActivity's register button through RegisterActivity, VerifyActivity
 * and SetPasswordActivity, building each next screen from the intent that the previous one
 * started. The stub's account store supplies the SMS code it issued and the user id it assigned,
 * so expected values are read from it rather than written into the test. An already registered
 * phone is checked with LoginTest.alert, and the password mismatch case starts SetPasswordActivity
 * directly because it sends no request.
 */
package com.sohu.auto.buyauto.modules.login;

import static com.sohu.auto.buyauto.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
public class RegisterTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * This phone must be unknown to the stub so that registration goes ahead; 13800138000 is used
     * below as the already registered number.
     */
    private static final String PHONE = "13512345678";

    /**
     * Starts from the login screen so that RegisterActivity gets the intent the app really builds.
     * It returns without waiting for the server's reply.
     */
    private RegisterActivity submitPhone(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.registerButton).performClick();
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        a.phoneEditText.setText(phone);
        a.registerButton.performClick();
        return a;
    }

    private VerifyActivity verifyScreen() throws Exception {
        final RegisterActivity a = submitPhone(PHONE);
        // A one-element array lets the lambda store the intent it found, since a captured local
        // must be effectively final.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(VerifyActivity.class, next[0]).setup().get();
    }

    @Test
    public void phoneThenSmsCodeThenPasswordRegistersAndLogsIn() throws Exception {
        final VerifyActivity verify = verifyScreen();
        // The code is read only after the verify screen exists, because the stub issues it when
        // the phone is submitted.
        verify.codeEditText.setText(stub.server().accounts().issuedCode(PHONE));
        verify.nextButton.performClick();
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(verify).getNextStartedActivity()) != null);

        final SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, next[0]).setup().get();
        set.passwordEditText.setText("secret77");
        set.confirmEditText.setText("secret77");
        set.submitButton.performClick();
        // The screen finishes only after registration and the login that follows it complete.
        waitFor(() -> set.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        BuyAutoApplication app = (BuyAutoApplication) RuntimeEnvironment.getApplication();
        // The bound user carries the id the stub assigned, while ConfigStore and RequestManager
        // are expected to hold the phone number.
        assertEquals(stub.server().accounts().userId(PHONE), app.getBoundUser().id);
        assertEquals(PHONE, ConfigStore.getInstance(app).getString("userid"));
        assertEquals(PHONE, RequestManager.getInstance().getUserId());
        // The login that follows registration sends the password chosen on the last screen.
        assertEquals("secret77", stub.server().lastRequest("/app/passport/login.do").param("password"));
    }

    @Test
    public void wrongCodeIsToldAndTheScreenStays() throws Exception {
        final VerifyActivity verify = verifyScreen();
        String code = stub.server().accounts().issuedCode(PHONE);
        // Picks a code that cannot match the issued one: "1111" when the issued code starts with
        // "0000", otherwise "0000". For example, an issued "0000" gives "1111" and an issued
        // "4821" gives "0000".
        verify.codeEditText.setText(code.startsWith("0000") ? "1111" : "0000");
        verify.nextButton.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the user on the verify screen, so no next screen is started.
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void registeredPhoneOffersLogin() throws Exception {
        final RegisterActivity a = submitPhone("13800138000");
        waitFor(() -> LoginTest.alert("该手机号已经注册过买车宝，是否直接登录？") != null);
        // A registered phone is stopped before any SMS code is issued.
        assertNull(stub.server().accounts().issuedCode("13800138000"));
        LoginTest.alert("该手机号已经注册过买车宝，是否直接登录？").findViewById(R.id.okButton).performClick();
        // Confirming the offer closes the register screen; no waiting is needed because the click
        // is handled on the main thread.
        assertTrue(a.isFinishing());
    }

    @Test
    public void passwordsThatDifferAreRefusedWithoutARequest() {
        // Only the phoneNum extra is supplied, which is enough for the local check that compares
        // the two passwords.
        Intent intent = new Intent().putExtra("phoneNum", PHONE);
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        set.passwordEditText.setText("secret77");
        set.confirmEditText.setText("secret78");
        set.submitButton.performClick();
        // Runs the posted toast before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // The mismatch is refused before any register request is sent.
        assertNull(stub.server().lastRequest("/app/passport/register.do"));
    }
}
