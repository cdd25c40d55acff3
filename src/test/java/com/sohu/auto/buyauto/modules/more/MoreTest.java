/*
 * Checks the More screen as it is hosted in MainActivity's tab and as a bound user sees it. The
 * first test follows a row that first asks for login: the voucher count shows only after a voucher
 * is applied and the screen resumes, and a successful login result sends the row on to the order
 * list. The second test clicks each row in turn and checks which screen it starts.
 */
package com.sohu.auto.buyauto.modules.more;

import static com.sohu.auto.buyauto.testing.Screens.bindUser;
import static com.sohu.auto.buyauto.testing.Screens.moreTab;
import static com.sohu.auto.buyauto.testing.Screens.myTab;
import static com.sohu.auto.buyauto.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.MainActivity;
import com.sohu.auto.buyauto.modules.indent.IndentListActivity;
import com.sohu.auto.buyauto.modules.login.LoginActivity;
import com.sohu.auto.buyauto.protocol.order2.VoucherApplyRequest;
import com.sohu.auto.buyauto.testing.Capture;
import com.sohu.auto.buyauto.testing.ShadowEmbeddedActivity;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.buyauto.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmbeddedActivity.class)
public class MoreTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void loggedOutRowAsksForLoginThenTheCountsShowAndTheRowOpens() throws Exception {
        // myTab returns the MainActivity controller, so the test can pause and resume the host;
        // the More screen is its current embedded activity.
        ActivityController<MainActivity> main = myTab();
        final MoreActivity more = (MoreActivity) main.get().getLocalActivityManager().getCurrentActivity();
        // The voucher count stays hidden while no user is bound.
        assertEquals(View.GONE, more.privilegeLicenseCountView.getVisibility());
        more.findViewById(R.id.privilege_license).performClick();
        // The login intent is kept so that a login result can be returned for it later.
        Intent login = Screens.nextStarted(more, LoginActivity.class);

        bindUser("13800138000", "13800138000");
        Capture c = new Capture();
        // Applies a voucher directly through RequestManager; Capture is both the success and the
        // error listener, and await blocks until one of them is called.
        RequestManager.getInstance().submit(new VoucherApplyRequest("13800138000", "13800138000", "Q001", null, null), c, c);
        assertEquals(null, c.await().error);
        // Resuming the host makes the screen ask for the voucher count again, which now is 1.
        main.pause().resume();
        waitFor(() -> more.privilegeLicenseCountView.getVisibility() == View.VISIBLE);
        assertEquals("(1)", more.privilegeLicenseCountView.getText().toString());
        assertEquals("13800138000", stub.server().lastRequest("/api/service/voucher_count").param("userId"));
        // The sale-car count stays hidden, because the voucher applied above does not count toward
        // it.
        assertEquals(View.GONE, more.saleCarLicenseCountView.getVisibility());

        // A successful login result lets the row go on to IndentListActivity with flag 2.
        shadowOf(more).receiveResult(login, Activity.RESULT_OK, new Intent());
        Intent list = Screens.nextStarted(more, IndentListActivity.class);
        assertEquals(2, list.getIntExtra("flag", 0));
    }

    @Test
    public void rowsOfABoundUserOpenTheirScreens() throws Exception {
        bindUser("13800138000", "13800138000");
        MoreActivity more = moreTab();
        // Rows and screens are paired by index, and each screen name is relative to the modules
        // package.
        int[] rows = { R.id.userinfo, R.id.attention_order, R.id.salecar_license, R.id.my_message,
                R.id.my_attention, R.id.my_browsing };
        String[] screens = { "init.GlobalSetActivity", "indent.IndentListActivity", "indent.SaleCarLicensesActivity",
                "message.MessageActivity", "indent.AttentionCarNewTreeViewActivity", "home.HistoryActivity" };
        for (int i = 0; i < rows.length; i++) {
            more.findViewById(rows[i]).performClick();
            assertEquals("com.sohu.auto.buyauto.modules." + screens[i],
                    shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
