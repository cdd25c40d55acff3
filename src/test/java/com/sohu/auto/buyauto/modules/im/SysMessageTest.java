/*
 * Follows a system message from the poll to its own screen. The poll stores it as a conversation
 * object under id "0", the message list shows it as its first row, and tapping that row opens
 * SysMessageActivity. That screen lists the message and sets the object's unread count back to
 * zero.
 */
package com.sohu.auto.buyauto.modules.im;

import static com.sohu.auto.buyauto.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CutPriceObjectHelper;
import com.sohu.auto.buyauto.entitys.CutPriceMessage;
import com.sohu.auto.buyauto.modules.message.MessageActivity;
import com.sohu.auto.buyauto.protocol.cutprice.CutPriceMessageRequest;
import com.sohu.auto.buyauto.service.Polls;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SysMessageTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void systemMessageFromThePollOpensFromTheMessageList() throws Exception {
        BuyAutoApplication app = (BuyAutoApplication) RuntimeEnvironment.getApplication();
        // A new device, no saved login (ConfigStore outlives the test's application).
        ConfigStore.getInstance(app).setString("password", "");
        final boolean[] checked = { false };
        // The request is sent and awaited before polling, so the poll runs only after the server
        // has answered it; the one-element array lets the lambda set the flag.
        RequestManager.getInstance().submit(new CutPriceMessageRequest("110000", "", 0), r -> checked[0] = true,
                null, null);
        waitFor(() -> checked[0]);
        Polls.poll(app, new Intent());
        // The poll stores the system conversation asynchronously, so the test waits until exactly
        // one object is listed under "0".
        waitFor(() -> CutPriceObjectHelper.getInstance(app).listObjects("0").size() == 1);

        MessageActivity list = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> true);
        ListView rows = (ListView) list.findViewById(R.id.message_lv);
        // Row 0 is the system conversation; the click needs no view, only the position.
        rows.performItemClick(null, 0, 0);
        SysMessageActivity a = Robolectric.buildActivity(SysMessageActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> true);
        assertEquals(1, a.adapter.getCount());
        assertEquals("买车宝的消息", ((TextView) a.findViewById(R.id.titleMessageTextView)).getText().toString());
        assertTrue(((CutPriceMessage) a.adapter.getItem(0)).content.startsWith("欢迎使用买车！北京有"));
        // Opening the system message screen resets the stored unread count to 0.
        assertEquals(0, CutPriceObjectHelper.getInstance(app).listObjects("0").get(0).messCount);
    }
}
