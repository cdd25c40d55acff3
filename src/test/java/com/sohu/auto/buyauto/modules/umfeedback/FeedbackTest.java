/*
 * Tests the feedback conversation opened from the settings screen. fromSettings clicks the
 * suggestion entry and returns the Intent it started, and both tests build ConversationActivity
 * from it. The first test sends an empty reply, which only toasts, then a padded text that is
 * trimmed and listed with an answer containing it. A second screen built from the same Intent must
 * show both kept replies. The second test saves a contact through ContactActivity, reads it back
 * with a new FeedbackAgent and expects the contact entry to be hidden afterwards.
 */
package com.sohu.auto.buyauto.modules.umfeedback;

import static com.sohu.auto.buyauto.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.more.MySettingsActivity;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.umeng.fb.FeedbackAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static Intent fromSettings() {
        MySettingsActivity s = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        s.findViewById(R.id.suggestionLayout).performClick();
        return shadowOf(s).getNextStartedActivity();
    }

    /**
     * Builds a fresh row for position with a null convertView and returns the text of view id in
     * it.
     */
    private static String text(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void replySentToTheServiceAndTheDevelopersAnswerShowBothSides() throws Exception {
        Intent intent = fromSettings();
        final ConversationActivity c = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        c.findViewById(R.id.umeng_fb_send).performClick();
        // Runs the posted work so the empty-input toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        c.replyInput.setText("  报价页面打不开  ");
        c.findViewById(R.id.umeng_fb_send).performClick();
        final ListView list = (ListView) c.findViewById(R.id.umeng_fb_reply_list);
        // The reply list fills asynchronously, so this waits for the sent reply and the answer.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The leading and trailing spaces were trimmed before sending, and the input is cleared
        // afterwards.
        assertEquals("报价页面打不开", text(list, 0, R.id.umeng_fb_reply_content));
        // The second row is the answer, which contains the sent text.
        assertTrue(text(list, 1, R.id.umeng_fb_reply_content).contains("报价页面打不开"));
        assertEquals("", c.replyInput.getText().toString());

        // The conversation is kept: a new screen shows both replies without sending them again.
        ActivityController<ConversationActivity> again = Robolectric.buildActivity(ConversationActivity.class, intent).setup();
        ListView kept = (ListView) again.get().findViewById(R.id.umeng_fb_reply_list);
        assertEquals(2, kept.getAdapter().getCount());
        assertEquals("报价页面打不开", text(kept, 0, R.id.umeng_fb_reply_content));
    }

    @Test
    public void contactIsSavedAndThenTheEntryIsHidden() {
        ConversationActivity c = Robolectric.buildActivity(ConversationActivity.class, fromSettings()).setup().get();
        c.findViewById(R.id.umeng_fb_conversation_contact_entry).performClick();
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class,
                shadowOf(c).getNextStartedActivity()).setup().get();
        contact.contactInput.setText("qq 12345");
        contact.findViewById(R.id.umeng_fb_save).performClick();
        assertTrue(contact.isFinishing());
        // Read through a new FeedbackAgent, so the contact is stored outside the screen under the
        // plain key.
        assertEquals("qq 12345", new FeedbackAgent(RuntimeEnvironment.getApplication()).getUserInfo()
                .getContact().get("plain"));
        ConversationActivity again = Robolectric.buildActivity(ConversationActivity.class, fromSettings()).setup().get();
        // A conversation opened after the contact is saved hides the contact entry.
        assertEquals(View.GONE, again.findViewById(R.id.umeng_fb_conversation_contact_entry).getVisibility());
    }
}
