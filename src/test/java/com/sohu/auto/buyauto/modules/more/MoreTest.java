package com.sohu.auto.buyauto.modules.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.User;
import com.sohu.auto.buyauto.modules.MainActivity;
import com.sohu.auto.buyauto.modules.indent.IndentListActivity;
import com.sohu.auto.buyauto.modules.login.LoginActivity;
import com.sohu.auto.buyauto.protocol.order2.VoucherApplyRequest;
import com.sohu.auto.buyauto.testing.Capture;
import com.sohu.auto.buyauto.testing.EmbeddedActivities;
import com.sohu.auto.buyauto.testing.ShadowEmbeddedActivity;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;

import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmbeddedActivity.class)
public class MoreTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a login leaves: the bound phone, the user and RequestManager's user id. */
    public static BuyAutoApplication bindUser(String id, String phone) {
        BuyAutoApplication app = (BuyAutoApplication) RuntimeEnvironment.getApplication();
        User user = new User();
        user.id = id;
        app.setUser(user);
        ConfigStore.getInstance(app).setString("bindphone", phone);
        RequestManager.getInstance().setUserId(phone);
        return app;
    }

    /**
     * MainActivity on its "my" tab, for a user who chose a buy city before. Robolectric's TabHost keeps the tabs without starting their
     * activities, so the tab's activity is started in the host's LocalActivityManager, as the
     * TabHost's intent content does on a device.
     */
    public static ActivityController<MainActivity> myTab() {
        EmbeddedActivities.allow();
        // A buy city chosen before: the first locate would otherwise open the city picker.
        RuntimeEnvironment.getApplication().getSharedPreferences("order_message", 0).edit()
                .putString("mCityName", "北京").commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("selectTab", 4).putExtra("update", false)).setup();
        MainActivity m = main.get();
        assertEquals("tab4", m.tabHost.getCurrentTabTag());
        m.getLocalActivityManager().startActivity("tab4", new Intent(m, MoreActivity.class));
        return main;
    }

    @Test
    public void loggedOutRowAsksForLoginThenTheCountsShowAndTheRowOpens() throws Exception {
        ActivityController<MainActivity> main = myTab();
        final MoreActivity more = (MoreActivity) main.get().getLocalActivityManager().getCurrentActivity();
        assertEquals(View.GONE, more.privilegeLicenseCountView.getVisibility());
        more.findViewById(R.id.privilege_license).performClick();
        Intent login = shadowOf(more).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        bindUser("20001", "13800138000");
        Capture c = new Capture();
        RequestManager.getInstance().submit(new VoucherApplyRequest("20001", "13800138000", "Q001", null, null), c, c);
        assertEquals(null, c.await().error);
        main.pause().resume();
        waitFor(() -> more.privilegeLicenseCountView.getVisibility() == View.VISIBLE);
        assertEquals("(1)", more.privilegeLicenseCountView.getText().toString());
        assertEquals("20001", stub.server().lastRequest("/api/service/voucher_count").param("userId"));
        assertEquals(View.GONE, more.saleCarLicenseCountView.getVisibility());

        shadowOf(more).receiveResult(login, Activity.RESULT_OK, new Intent());
        Intent list = shadowOf(more).getNextStartedActivity();
        assertEquals(IndentListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("flag", 0));
    }

    @Test
    public void rowsOfABoundUserOpenTheirScreens() throws Exception {
        bindUser("20001", "13800138000");
        MoreActivity more = (MoreActivity) myTab().get().getLocalActivityManager().getCurrentActivity();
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
