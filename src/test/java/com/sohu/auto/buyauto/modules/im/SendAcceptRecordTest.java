/*
 * Exercises the conversation screen reached from a quote: text and voice messages to the
 * salesperson, replies brought in by the poll, the price card's voucher and the salesperson's
 * profile. Each test builds the chain of optional login, quote detail, consult button and then the
 * conversation activity from the intent the quote screen started. Messages are checked in the
 * adapter and also in the server's conversation store, keyed by user, man id and quote id, so a
 * test sees both what was shown and what was sent.
 */
package com.sohu.auto.buyauto.modules.im;

import static com.sohu.auto.buyauto.modules.im.QuoteDetailTest.text;
import static com.sohu.auto.buyauto.testing.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CutPriceMessage;
import com.sohu.auto.buyauto.service.Polls;
import com.sohu.auto.buyauto.testing.StubServerRule;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SendAcceptRecordTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Logs in, opens the quote and taps 咨询 (QuoteDetailInquireAction), as a user would. */
    private SendAcceptRecordActivity openConversation(boolean loggedIn) throws Exception {
        // Without a login the conversation still opens, but sending is refused, as
        // blankTextIsNotSentAndWithoutLoginTheServersRefusalIsShown checks.
        if (loggedIn) {
            QuoteDetailTest.login(null);
        }
        QuoteDetailActivity quote = QuoteDetailTest.open();
        quote.findViewById(R.id.get_preferential_voucher).performClick();
        // The intent is taken from the quote screen's shadow, so the conversation gets the extras
        // the quote screen put on it.
        Intent intent = shadowOf(quote).getNextStartedActivity();
        return Robolectric.buildActivity(SendAcceptRecordActivity.class, intent).setup().get();
    }

    private static String row(SendAcceptRecordActivity a, int position) {
        return ((CutPriceMessage) a.adapter.getItem(position)).content;
    }

    private void type(SendAcceptRecordActivity a, String message) {
        // inputButton is tapped before typing, as a user would to reach the text field; send then
        // reads inputEdit.
        a.inputButton.performClick();
        a.inputEdit.setText(message);
        a.sendButton.performClick();
    }

    @Test
    public void textGoesToTheSalespersonAndTheReplyComesBackWithThePoll() throws Exception {
        final SendAcceptRecordActivity a = openConversation(true);
        type(a, "有现车吗？");
        waitFor(() -> a.adapter.getCount() == 1);
        assertEquals("有现车吗？", row(a, 0));
        // After a successful send the input box is emptied.
        assertEquals("", a.inputEdit.getText().toString());

        // The alarm's poll stores the salesperson's reply and price card and reloads the open conversation.
        Polls.poll(a.getApplication(), new Intent());
        waitFor(() -> a.adapter.getCount() == 3);
        // The server's store lists the same three messages in order, and the price card's content
        // is the empty string.
        assertEquals(Arrays.asList("有现车吗？", row(a, 1), ""), stub.server().conversations().messages("13800138000", "9001", "Q001"));
        assertTrue(row(a, 1).startsWith("您好，我是"));
        // messType 2 marks the third row as the price card.
        assertEquals(2, ((CutPriceMessage) a.adapter.getItem(2)).messType);

        // The price card's voucher.
        TextView save = (TextView) a.adapter.getView(2, null, a.messageList).findViewById(R.id.save_preferential_voucher);
        assertEquals("获取专属优惠凭证", save.getText().toString());
        save.performClick();
        waitFor(() -> "获取成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The voucher request carries the quote id as offerId.
        assertEquals("Q001", stub.server().lastRequest("/api/service/voucher_apply").param("offerId"));
        save = (TextView) a.adapter.getView(2, null, a.messageList).findViewById(R.id.save_preferential_voucher);
        assertEquals("优惠凭证已获取", save.getText().toString());

        a.findViewById(R.id.cancelRelativeLayout).performClick();
        // Closing the conversation returns RESULT_OK with the quote id under the pid extra.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Q001", shadowOf(a).getResultIntent().getStringExtra("pid"));
    }

    @Test
    public void blankTextIsNotSentAndWithoutLoginTheServersRefusalIsShown() throws Exception {
        final SendAcceptRecordActivity a = openConversation(false);
        // A message of spaces only sends no request at all.
        type(a, "   ");
        assertEquals(null, stub.server().lastRequest("/api/service/cutprice_message_send"));
        type(a, "有现车吗？");
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The server's refusal adds no row and leaves the typed text in place, so the user can
        // send it again after logging in.
        assertEquals(0, a.adapter.getCount());
        assertEquals("有现车吗？", a.inputEdit.getText().toString());
    }

    @Test
    public void heldButtonRecordsAVoiceMessageThatIsSentAndPlaysBack() throws Exception {
        final SendAcceptRecordActivity a = openConversation(true);
        long t = SystemClock.uptimeMillis();
        // An ACTION_DOWN goes to the button before the long click, so the ACTION_UP that ends the
        // recording has a press to end.
        a.speakButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        a.speakButton.performLongClick();
        assertEquals(ChatSender.STATE_RECORDING, a.sender.getState());
        // The device's microphone writes the file.
        byte[] sound = "#!AMR\n voice".getBytes("ISO-8859-1");
        // Writing to getRecordPath puts the bytes where the sender uploads from, so the server's
        // copy can be compared byte for byte.
        Files.write(new File(a.sender.getRecordPath()).toPath(), sound);
        // 2100 ms of real time, matched by the UP event at t + 2100, makes the recording last just
        // over two seconds, which the server's message text shows as 2.
        Thread.sleep(2100);
        a.speakButton.dispatchTouchEvent(MotionEvent.obtain(t, t + 2100, MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor(() -> a.adapter.getCount() == 1);
        assertArrayEquals(sound, stub.server().conversations().lastSound("13800138000", "9001", "Q001"));
        assertEquals("[语音]2", stub.server().conversations().messages("13800138000", "9001", "Q001").get(0));

        String path = ((CutPriceMessage) a.adapter.getItem(0)).soundUrl;
        // Registers a 2000 ms duration with no preparation delay for the message's sound path, so
        // the player can be prepared under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        View row = a.adapter.getView(0, null, a.messageList);
        ((android.view.ViewGroup) row.findViewById(R.id.sendContentLayout)).getChildAt(0).performClick();
        assertEquals(ChatSender.STATE_PLAYING, a.sender.getState());
    }

    @Test
    public void salespersonsProfileOpensFromTheTitleAndCallsThem() throws Exception {
        final SendAcceptRecordActivity a = openConversation(true);
        a.findViewById(R.id.okRelativeLayout).performClick();
        // peek waits for the profile screen's start without taking the intent, which the next line
        // then takes.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        AgencyerDetailActivity d = Robolectric.buildActivity(AgencyerDetailActivity.class, intent).setup().get();
        assertEquals("张伟", text(d, R.id.agencyer_name));
        assertEquals("13800000001", text(d, R.id.agencyer_phone));
        d.findViewById(R.id.titleRelativeLayout).performClick();
        // The title button on the profile dials the salesperson's phone number.
        assertEquals("tel:13800000001", shadowOf(d.getApplication()).getNextStartedActivity().getData().toString());
    }
}
