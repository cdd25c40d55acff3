/*
 * Checks phone binding against the stub server's account store. A valid number gets an SMS code
 * from the stub. Entering and submitting that code binds the phone and finishes the screen with
 * RESULT_OK. A malformed number is refused with a toast, and a too-short code is never sent.
 */
package com.sohu.auto.buyauto.modules.login;

import static com.sohu.auto.buyauto.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.utils.ConfigStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void smsCodeBindsThePhone() throws Exception {
        final BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        a.phoneEditText.setText("13611112222");
        a.findViewById(R.id.get_verify_code).performClick();
        // The code is issued asynchronously, so the test waits until the stub holds one for the
        // number, then types it back.
        waitFor(() -> stub.server().accounts().issuedCode("13611112222") != null);
        a.smsCodeEditText.setText(stub.server().accounts().issuedCode("13611112222"));
        a.findViewById(R.id.submit).performClick();
        waitFor(() -> a.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        BuyAutoApplication app = (BuyAutoApplication) RuntimeEnvironment.getApplication();
        // Binding stores the phone under bindphone in ConfigStore and makes the bound user the one
        // the stub created for that number.
        assertEquals("13611112222", ConfigStore.getInstance(app).getString("bindphone"));
        assertEquals(stub.server().accounts().userId("13611112222"), app.getBoundUser().id);
    }

    @Test
    public void invalidPhoneGetsNoCodeAndShortCodeIsNotSubmitted() {
        BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // This number is expected to fail the screen's phone check, so the click shows a toast
        // instead of requesting a code.
        a.phoneEditText.setText("12611112222");
        a.findViewById(R.id.get_verify_code).performClick();
        // Idling the main looper runs the posted work, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入有效的手机号码！", ShadowToast.getTextOfLatestToast());
        // A three-digit code is expected to be refused before submitting. The null checks show
        // that neither sendcode nor verifycode ever reached the stub.
        a.smsCodeEditText.setText("123");
        a.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(stub.server().lastRequest("/app/passport/sendcode.do"));
        assertNull(stub.server().lastRequest("/app/passport/verifycode.do"));
    }
}
