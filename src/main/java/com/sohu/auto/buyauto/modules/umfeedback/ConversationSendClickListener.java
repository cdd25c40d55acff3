/*
 * Sends typed feedback. The input is trimmed and empty text is refused with a toast. Otherwise the
 * field is cleared, the text is added as a user reply to the shared conversation, a sync is
 * started and the keyboard is hidden.
 */
package com.sohu.auto.buyauto.modules.umfeedback;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class ConversationSendClickListener implements View.OnClickListener {
    final ConversationActivity activity;

    ConversationSendClickListener(ConversationActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        String content = activity.replyInput.getEditableText().toString().trim();
        // Whitespace-only input is empty after the trim, e.g. "  " becomes "", so only the toast
        // is shown.
        if ((content == null) || ("".equals(content))){
            Toast.makeText(activity.context, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The text has already been read into content before the field is cleared, so the reply
        // keeps it.
        activity.replyInput.getEditableText().clear();
        activity.conversation.addUserReply(content);
        activity.syncConversation();
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(activity.replyInput.getWindowToken(), 0);
    }
}
