/*
 * Receives sync results for the conversation screen and refreshes the reply list after user
 * replies are sent.
 */
package com.sohu.auto.buyauto.modules.umfeedback;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

final class ConversationSyncListener implements Conversation.SyncListener {
    final ConversationActivity activity;

    ConversationSyncListener(ConversationActivity activity){
        this.activity = activity;
    }

    /**
     * Developer replies that arrive during a sync do not redraw the list from here.
     */
    @Override
    public final void onReceiveDevReply(List<DevReply> list) {
        // do nothing
    }

    @Override
    public final void onSendUserReply(List<Reply> list) {
        // ReplyList is refreshed after reply is sent
        activity.replyAdapter.notifyDataSetChanged();
    }

}
