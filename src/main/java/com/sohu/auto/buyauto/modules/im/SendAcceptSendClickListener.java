/*
 * Sends the typed chat text when the send button is tapped.
 */
package com.sohu.auto.buyauto.modules.im;

import android.view.View;

/**
 * 当点击发送按钮时发送聊天信息
 */
final class SendAcceptSendClickListener implements View.OnClickListener {
    final SendAcceptRecordActivity activity;

    SendAcceptSendClickListener(SendAcceptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the text check, so even a tap with nothing to send closes
        // it.
        activity.popup.dismiss();
        // Whitespace-only text such as "   " fails the trimmed check and nothing is sent; text
        // that passes is sent untrimmed.
        if (!activity.inputEdit.getText().toString().equals("")
                && !activity.inputEdit.getText().toString().trim().equals("")) {
            activity.sendChatMessage(activity.inputEdit.getText().toString(), "", 0, 0);
        }
    }
}
