/*
 * Covers MessageActivity, opened from the More tab's my_message row, which lists the conversations
 * that CutPriceObjectHelper keeps for each user. Tests either seed rows with the conversation
 * factory or create one by chatting from a quote page, then open rows, long-press to delete and
 * check the empty state. Opening a seller conversation waits for a quote_detail request before the
 * chat starts, so those steps are polled with waitFor. The class runs with the
 * ShadowEmbeddedActivity shadow, like the other More-tab tests.
 */
package com.sohu.auto.buyauto.modules.message;

import static com.sohu.auto.buyauto.testing.Screens.bindUser;
import static com.sohu.auto.buyauto.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CutPriceObjectHelper;
import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.entitys.CutPriceOrder;
import com.sohu.auto.buyauto.modules.im.QuoteDetailActivity;
import com.sohu.auto.buyauto.modules.im.QuoteDetailTest;
import com.sohu.auto.buyauto.modules.im.SendAcceptRecordActivity;
import com.sohu.auto.buyauto.modules.im.SysMessageActivity;
import com.sohu.auto.buyauto.modules.more.MoreActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.ShadowEmbeddedActivity;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmbeddedActivity.class)
public class MessageTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Every conversation belongs to user 13800138000 with manId 9001. The caller picks the type: 0
     * is a seller conversation that opens the chat, and 1 opens SysMessageActivity, as the first
     * test shows.
     */
    private static CutPriceObject conversation(String pid, int type, String seller, String time) {
        CutPriceObject o = new CutPriceObject();
        o.pid = pid;
        o.userId = "13800138000";
        o.manId = "9001";
        o.carStyleId = "1001";
        o.brandName = "大众";
        o.carTypeName = "朗逸";
        o.carStyleName = "2013款 1.6L 手动";
        o.sellerName = seller;
        o.messCount = 2;
        o.message = "可以再便宜一点";
        o.cutPriceTime = time;
        o.messType = type;
        return o;
    }

    /**
     * Builds MessageActivity from the intent that the More tab's row started, not by launching it
     * bare.
     */
    private MessageActivity messages() {
        MoreActivity more = Screens.moreTab();
        more.findViewById(R.id.my_message).performClick();
        return Robolectric.buildActivity(MessageActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
    }

    @Test
    public void keptConversationsListOpenAndDelete() throws Exception {
        // The user is bound before rows are saved, since rows are listed by user id ("13800138000"
        // here).
        bindUser("13800138000", "13800138000");
        CutPriceObjectHelper helper = CutPriceObjectHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.saveObject(conversation("Q001", 0, "张伟", "2026-12-10 10:00:00"));
        helper.saveObject(conversation("S1", 1, "系统消息", "2026-12-09 10:00:00"));
        final MessageActivity m = messages();
        ListView list = m.messageListView;
        // Both seeded rows are listed, and the Q001 seller conversation is at position 0.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("张伟", ((TextView) first.findViewById(R.id.message_agencyer_name)).getText().toString());

        // The system-message row starts its screen at once, so no wait is needed.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(SysMessageActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        // The seller row first asks the server for quote details, so the chat intent is polled.
        list.performItemClick(first, 0, 0);
        final Intent[] chat = new Intent[1];
        waitFor(() -> (chat[0] = shadowOf(m).getNextStartedActivity()) != null);
        assertEquals(SendAcceptRecordActivity.class.getName(), chat[0].getComponent().getClassName());
        // The quote_detail request carries the conversation's manId.
        assertEquals("9001", stub.server().lastRequest("/api/service/quote_detail").param("manId"));

        // The long-click listener is called directly; the first item of the dialog it shows
        // deletes the row.
        list.getOnItemLongClickListener().onItemLongClick(list, first, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(0);
        // The deletion updates the list and the store, leaving only the system-message row.
        waitFor(() -> m.messageListView.getAdapter().getCount() == 1);
        assertEquals(1, helper.listObjects("13800138000").size());
    }

    @Test
    public void aConversationStartedOnAQuoteOpensThatQuoteAgainFromItsRow() throws Exception {
        bindUser("13800138000", "13800138000");
        // QuoteDetailTest.open gives a quote page, and its voucher button opens the chat for that
        // quote.
        QuoteDetailActivity quote = QuoteDetailTest.open();
        quote.findViewById(R.id.get_preferential_voucher).performClick();
        SendAcceptRecordActivity chat = Robolectric.buildActivity(SendAcceptRecordActivity.class,
                shadowOf(quote).getNextStartedActivity()).setup().get();
        chat.findViewById(R.id.inputButton).performClick();
        ((EditText) chat.findViewById(R.id.inputEditText)).setText("有现车吗？");
        chat.findViewById(R.id.sendButton).performClick();
        CutPriceObjectHelper helper = CutPriceObjectHelper.getInstance(RuntimeEnvironment.getApplication());
        // Sending a message stores the conversation asynchronously, so the test waits until it is
        // listed.
        waitFor(() -> helper.listObjects("13800138000").size() == 1);

        final MessageActivity m = messages();
        ListView list = m.messageListView;
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        final Intent[] again = new Intent[1];
        waitFor(() -> (again[0] = shadowOf(m).getNextStartedActivity()) != null);
        assertEquals(SendAcceptRecordActivity.class.getName(), again[0].getComponent().getClassName());
        // Reopening from the row passes the original quote, Q001, as the serialized CutPriceOrder
        // extra.
        assertEquals("Q001", ((CutPriceOrder) again[0].getSerializableExtra("PublicQuoteModel")).quoteId);
    }

    @Test
    public void noConversationsShowsTheEmptyViewWithTheFollowHint() {
        bindUser("13800138000", "13800138000");
        // The followed cars are kept by a process-wide instance that an earlier test may have filled.
        com.sohu.auto.buyauto.data.CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication())
                .clearCarModelDetails();
        MessageActivity m = messages();
        // With no rows, the list is hidden in favour of the empty view, which also shows the hint
        // to follow cars.
        assertEquals(View.GONE, m.messageListView.getVisibility());
        assertEquals(View.VISIBLE, m.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, m.attentionCarLayout.getVisibility());
    }
}
