/*
 * Applies CallAlertDialog's queued updates on the dialog handler's thread: the message text, and
 * the text or background of the OK and Cancel buttons, all read from the message Bundle. Returning
 * false lets the Handler's own handleMessage run too.
 */
package com.sohu.auto.buyauto.modules.base.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CallAlertHandler implements Handler.Callback {
    public static final int HANDLER_MESSAGE = 0;
    public static final int HANDLER_OK_BUTTON_STR = 1;
    public static final int    HANDLER_CANCEL_BUTTON_STR = 2;
    public static final int    HANDLER_TIPVIEW   = 4;

    /**
     * The dialog whose package-private views this handler writes; it is set once from the dialog's
     * field initializer.
     */
    private CallAlertDialog owner;

    CallAlertHandler(CallAlertDialog dialog) {
        owner = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_MESSAGE:
                // A null string here clears the message view.
                owner.messageTextView.setText(msg.getData().getString("messageString"));
                break;
            // Bundle.getInt gives 0 when the key is missing, so the setters put -1 to mean no
            // background, and null text is skipped. If either value is present, the OK section
            // becomes visible.
            case HANDLER_OK_BUTTON_STR:
                String okString = msg.getData().getString("okString");
                int imageId = msg.getData().getInt("imageId");
                if (null != okString) {
                    owner.okButton.setText(okString);
                    if (owner.okLayout.getVisibility() != View.VISIBLE) {
                        owner.okLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (-1 != imageId) {
                    owner.okButton.setBackgroundResource(imageId);
                    if (owner.okLayout.getVisibility() != View.VISIBLE) {
                        owner.okLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Handled the same way as the OK case, for the Cancel button and its section.
            case HANDLER_CANCEL_BUTTON_STR:
                String cancelString = msg.getData().getString("cancelString");
                int cancelImageId = msg.getData().getInt("imageId");
                if (null != cancelString) {
                    owner.cancelButton.setText(cancelString);
                    if (owner.cancelLayout.getVisibility() != View.VISIBLE) {
                        owner.cancelLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (-1 != cancelImageId) {
                    owner.cancelButton.setBackgroundResource(cancelImageId);
                    if (owner.cancelLayout.getVisibility() != View.VISIBLE) {
                        owner.cancelLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case HANDLER_TIPVIEW:
                msg.getData().getInt("imageId");
                break;
        }
        return false;
    }
}
