/*
 * Shows the feedback conversation held by the feedback agent and lets the user send new messages.
 * onCreate builds the reply list over the shared conversation, starts a sync, and hides the
 * contact entry once contact details have been saved. It also pre-fills the input from the
 * "precut" extra and attaches the send, contact and back listeners. The adapter and the listeners
 * read the package-visible conversation, replyAdapter, replyInput and context fields, so onCreate
 * must set these before any of them run.
 */
package com.sohu.auto.buyauto.modules.umfeedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

public class ConversationActivity extends Activity {
    private static final String TAG = ConversationActivity.class
            .getName();
    private String precut;
    private ListView replyListView;
    ReplyListAdapter replyAdapter;
    private FeedbackAgent feedbackAgent;
    Conversation conversation;
    EditText replyInput;
    Context context;

    /**
     * Each call starts a sync with a new listener, which redraws the reply list when the sync
     * reports sent user replies.
     */
    final void syncConversation() {
        ConversationSyncListener listener = new ConversationSyncListener(this);
        this.conversation.sync(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umeng_fb_activity_conversation);
        Intent intent = getIntent();
        precut = intent.getStringExtra("precut");
        context = this;
        try {
            feedbackAgent = new FeedbackAgent(this);
            conversation = feedbackAgent.getDefaultConversation();

            replyListView = (ListView) findViewById(R.id.umeng_fb_reply_list);
            replyAdapter = new ReplyListAdapter(this, this);
            replyListView.setAdapter(replyAdapter);

            // ReplyList is refreshed when the Activity is created
            syncConversation();

            View contactHeader = findViewById(R.id.umeng_fb_conversation_contact_entry);
            contactHeader
                    .setOnClickListener(new ConversationContactClickListener(this));
            // A positive last-update time means contact details were saved before, so the entry
            // and its divider are hidden.
            if (feedbackAgent.getUserInfoLastUpdateAt() > 0L) {
                contactHeader.setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.diver))
                        .setVisibility(View.GONE);
            }
            replyInput = (EditText) findViewById(R.id.umeng_fb_reply_content);
            if (null != replyInput) {
                replyInput.setText(precut);
            }
            findViewById(R.id.umeng_fb_send).setOnClickListener(
                    new ConversationSendClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure is printed and the activity is told to finish. The title bar below
            // is set up anyway, because it sits outside the try.
            finish();
        }
        
        TitleNavBar3View titleNavBar = (TitleNavBar3View)findViewById(R.id.umeng_fb_conversation_header);
        // The left button closes the screen through ConversationBackClickListener.
        titleNavBar.setLeftButton("", R.drawable.title_back_xml, new ConversationBackClickListener(this));
        titleNavBar.setTitle("用户反馈", -1);

    }


}
