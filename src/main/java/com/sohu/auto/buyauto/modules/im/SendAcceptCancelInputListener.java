/*
 * Switches the chat input back from text mode: the keyboard is hidden, the text box goes away, and
 * the input and speak buttons come back.
 */
package com.sohu.auto.buyauto.modules.im;

import android.view.View;

import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 点击取消时将隐藏聊天模块ui界面恢复到初始状态
 */
final class SendAcceptCancelInputListener implements View.OnClickListener {
    final SendAcceptRecordActivity activity;

    SendAcceptCancelInputListener(SendAcceptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden while inputEdit is still visible, before the edit is set to GONE.
        ToastUtil.hideKeyboard(activity.context, activity.inputEdit);
        activity.inputEdit.setVisibility(View.GONE);
        activity.inputButton.setVisibility(View.VISIBLE);
        activity.speakButton.setVisibility(View.VISIBLE);
        activity.cancelButton.setVisibility(View.GONE);
        activity.sendButton.setVisibility(View.GONE);

        // Called last, so onInputModeChanged sees the final visibility of every control.
        SendAcceptRecordActivity.onInputModeChanged(activity);
    }
}
