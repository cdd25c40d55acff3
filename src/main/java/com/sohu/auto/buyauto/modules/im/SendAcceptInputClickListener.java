/*
 * Switches the chat screen into text-entry mode. It toggles the soft keyboard, shows and focuses
 * the edit box, hides the input, speak and send buttons, shows cancel, clears the hint and popup,
 * and then reports the mode change.
 */
package com.sohu.auto.buyauto.modules.im;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SendAcceptInputClickListener implements View.OnClickListener {
    final SendAcceptRecordActivity activity;

    SendAcceptInputClickListener(SendAcceptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state; it opens the keyboard when it is
        // closed.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        activity.inputEdit.setVisibility(View.VISIBLE);
        activity.inputEdit.requestFocus();

        // INVISIBLE keeps these buttons' layout space, whereas the cancel listener uses GONE for
        // the controls it hides.
        activity.inputButton.setVisibility(View.INVISIBLE);
        activity.speakButton.setVisibility(View.INVISIBLE);
        activity.sendButton.setVisibility(View.INVISIBLE);
        activity.cancelButton.setVisibility(View.VISIBLE);
        activity.hintView.setVisibility(View.GONE);
        activity.popup.dismiss();

        SendAcceptRecordActivity.onInputModeChanged(activity);
    }
}
