/*
 * Drives the personal-info screens reached from the "more" tab, with a StubServerRule serving
 * requests. The tests check that settings are written to the "order_message" shared preferences as
 * soon as they are clicked. They check that logging out clears both the bound user and the
 * RequestManager user id, including after a fresh start. They also check that the buyer-info
 * screen validates a contact phone before submitting a card. Each test binds a user with
 * Screens.bindUser, then builds screens from the intents their parents started, returning child
 * results by hand with receiveResult.
 */
package com.sohu.auto.buyauto.modules.more;

import static com.sohu.auto.buyauto.testing.Screens.bindUser;
import static com.sohu.auto.buyauto.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.cards.CardDetailActivity;
import com.sohu.auto.buyauto.modules.MainSlidingActivity;
import com.sohu.auto.buyauto.modules.init.GlobalSetActivity;
import com.sohu.auto.buyauto.modules.init.InitActivity;
import com.sohu.auto.buyauto.testing.ShadowEmbeddedActivity;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;
import com.sohu.auto.buyauto.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmbeddedActivity.class)
public class PersonalInfoTest {
    /**
     * The rule gives each test a server whose recorded requests are read back through
     * stub.server().lastRequest(path).
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Reads the same preferences file the screens are expected to write their choices into, so
     * assertions see a value as soon as a click has committed it.
     */
    static SharedPreferences orderMessage() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("order_message", Context.MODE_PRIVATE);
    }

    /**
     * Reaches the settings screen as a user would: the user-info row on the more tab is clicked,
     * the GlobalSetActivity intent that click started is taken, and setup() runs it through
     * create, start and resume so the returned screen is ready for clicks.
     */
    static GlobalSetActivity globalSet() {
        MoreActivity more = Screens.moreTab();
        more.findViewById(R.id.userinfo).performClick();
        Intent next = Screens.nextStarted(more, GlobalSetActivity.class);
        return Robolectric.buildActivity(GlobalSetActivity.class, next).setup().get();
    }

    @Test
    public void personalSettingsAreSavedAtOnceAndLogoutUnbinds() throws Exception {
        // Both arguments are the same number, so the username assertion holds whichever of them
        // the screen shows.
        BuyAutoApplication app = bindUser("13800138000", "13800138000");
        GlobalSetActivity g = globalSet();
        assertEquals("13800138000", ((TextView) g.findViewById(R.id.username)).getText().toString());
        // There is no save step: right after the two clicks the test reads "2" for both testDrive
        // and isAllPay.
        g.findViewById(R.id.global_bt_no).performClick();
        g.findViewById(R.id.global_bt_loan).performClick();
        assertEquals("2", orderMessage().getString("testDrive", null));
        assertEquals("2", orderMessage().getString("isAllPay", null));

        g.findViewById(R.id.global_buy_time).performClick();
        // The popup is only reachable through the private buyTimePopup field, read by reflection,
        // so renaming that field breaks this test.
        PopupWindow popup = org.robolectric.util.ReflectionHelpers.getField(g, "buyTimePopup");
        GridView times = (GridView) popup.getContentView().findViewById(R.id.popup_buy_city_gv);
        // performItemClick needs a row view, so the adapter builds one for position 3; that
        // position is expected to show 三个月内 and store "4" under mCarTimeValue.
        times.performItemClick(times.getAdapter().getView(3, null, times), 3, 3);
        assertEquals("三个月内", ((TextView) g.findViewById(R.id.global_set_buy_time)).getText().toString());
        assertEquals("4", orderMessage().getString("mCarTimeValue", null));

        // Logout asks for confirmation first; only the dialog's OK button finishes the screen and
        // nulls both the application's bound user and the RequestManager user id.
        g.findViewById(R.id.activity_more_logout_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertTrue(g.isFinishing());
        assertNull(app.getBoundUser());
        assertNull(RequestManager.getInstance().getUserId());
    }

    @Test
    public void loggedOutFromPersonalInfoStaysLoggedOutOnANewStart() throws Exception {
        BuyAutoApplication app = bindUser("13800138000", "13800138000");
        // The id is also written under "userid" in ConfigStore before logout, so the restart below
        // is checked against a store that held it.
        ConfigStore.getInstance(app).setString("userid", "13800138000");
        GlobalSetActivity g = globalSet();
        g.findViewById(R.id.activity_more_logout_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();

        // A new start: the splash, then the sliding main screen with its right menu.
        orderMessage().edit().putBoolean("isFirstAction", false).commit();
        // The splash's next intent is awaited with awaitNextStarted and then used to build the
        // sliding main screen, as on a real start.
        InitActivity splash = Robolectric.buildActivity(InitActivity.class).setup().get();
        Intent main = Screens.awaitNextStarted(splash, 400);
        // The update extra is set to false before setup; the main screen is built only so its
        // startup runs, after which neither the application nor RequestManager may hold a user.
        Robolectric.buildActivity(MainSlidingActivity.class, main.putExtra("update", false)).setup();
        assertNull(app.getBoundUser());
        assertNull(RequestManager.getInstance().getUserId());
    }

    @Test
    public void userInfoShowsThePhoneAndCityAndLogsOut() {
        BuyAutoApplication app = bindUser("13800138000", "13800138000");
        // The city is put in the preferences before the screen is built, and the city row is
        // expected to show it.
        orderMessage().edit().putString("mCityName", "上海").commit();
        UserInfoActivity u = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("13800138000", ((TextView) u.findViewById(R.id.username)).getText().toString());
        assertEquals("上海", ((TextView) u.findViewById(R.id.global_set_buy_city)).getText().toString());
        // On this screen the submit button logs out: it sets RESULT_OK and clears the bound user.
        u.findViewById(R.id.global_bt_summit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(u).getResultCode());
        assertNull(app.getBoundUser());
    }

    @Test
    public void buyerInfoTakesTheContactPhoneAndSubmitsTheCard() throws Exception {
        bindUser("13800138000", "13800138000");
        // Only quoteId and quoteType are set; the quote travels in the "quote" extra, so Quote
        // must be Serializable or Parcelable for putExtra to accept it.
        Quote quote = new Quote();
        quote.quoteId = "Q001";
        quote.quoteType = "1";
        final BuycarSetActivity b = Robolectric.buildActivity(BuycarSetActivity.class,
                new Intent().putExtra("quote", quote)).setup().get();
        // Tapping the name row starts SetTelActivity; its intent is kept so the result can be
        // delivered back against it later.
        b.findViewById(R.id.global_buy_username).performClick();
        Intent tel = shadowOf(b).getNextStartedActivity();
        SetTelActivity t = Robolectric.buildActivity(SetTelActivity.class, tel).setup().get();
        // 12912345670 is refused with a toast, read after idling the looper, while 13912345670 is
        // then accepted and sets RESULT_OK.
        t.telInput.getEditText().setText("12912345670");
        t.findViewById(R.id.global_bt_summit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        t.telInput.getEditText().setText("13912345670");
        t.findViewById(R.id.global_bt_summit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
        // The result is delivered with null data, so the buyer screen cannot take the new phone
        // from the result intent, yet 13912345670 is expected in its name field after idling.
        shadowOf(b).receiveResult(tel, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13912345670", b.usernameText.getText().toString());

        b.findViewById(R.id.global_bt_summit).performClick();
        final Intent[] card = new Intent[1];
        // The card screen is not started by the time performClick returns, so waitFor polls; the
        // one-element array lets the lambda hand the intent out.
        waitFor(() -> (card[0] = shadowOf(b).getNextStartedActivity()) != null);
        assertEquals(CardDetailActivity.class.getName(), card[0].getComponent().getClassName());
        // The request carries the contact phone as mobilePhone and the bound user's id as usrId,
        // so the two numbers differ here to tell the fields apart.
        assertEquals("13912345670", stub.server().lastRequest("/api/service/card_submit").param("mobilePhone"));
        assertEquals("13800138000", stub.server().lastRequest("/api/service/card_submit").param("usrId"));
    }
}
