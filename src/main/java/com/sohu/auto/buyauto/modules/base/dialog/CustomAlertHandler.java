/*
 * Applies CustomAlertDialog's queued updates on the dialog handler's thread, one message code per
 * kind of update. These cover the message text, the OK and Cancel text or background, the title
 * image and text, and the tip image's visibility. Values come from the message Bundle and go
 * straight into the dialog's package-private views. Returning false lets the Handler's own
 * handleMessage run too.
 */
package com.sohu.auto.buyauto.modules.base.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CustomAlertHandler implements Handler.Callback {
    public static final int HANDLER_MESSAGE = 0;
    public static final int    HANDLER_OK_BUTTON_STR     = 1;
    public static final int    HANDLER_CANCEL_BUTTON_STR = 2;
    public static final int    HANDLER_TITLE_IMAGE_STR   = 3;
    public static final int 	HANDLER_TIPVIEW = 4;

    /**
     * The dialog whose views this handler writes; it is set once when the dialog builds its
     * handler.
     */
    private CustomAlertDialog owner;

    CustomAlertHandler(CustomAlertDialog dialog) {
        owner = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_MESSAGE:
                owner.messageTextView.setText(msg.getData().getString("messageString"));
                break;
            // Bundle.getInt gives 0 for a missing key, and setBackgroundResource(0) would remove
            // the background, so senders put -1 to skip it. Null text is skipped too, and either
            // value being present reveals the OK section.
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
            // Handled the same way as the OK case, for the Cancel button.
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
            // The image and the text are checked separately, and either one makes both the title
            // row and lineView visible. For example, setTitleWithImage(-1, "Tip") shows only the
            // text.
            case HANDLER_TITLE_IMAGE_STR:
                int titleImageId = msg.getData().getInt("titleImageId");
                String titleString = msg.getData().getString("titleString");
                if (-1 != titleImageId) {
                    owner.titleImageView.setImageResource(titleImageId);
                    owner.titleLayout.setVisibility(View.VISIBLE);
                    owner.lineView.setVisibility(View.VISIBLE);
                }
                if (titleString != null) {
                    owner.titleTextView.setText(titleString);
                    owner.titleLayout.setVisibility(View.VISIBLE);
                    owner.lineView.setVisibility(View.VISIBLE);
                }
                break;
            // The int under "imageId" is used as a View visibility value. If the key is absent,
            // getInt returns 0, which is View.VISIBLE.
            case HANDLER_TIPVIEW:
                int visibility = msg.getData().getInt("imageId");
                owner.tipImageView.setVisibility(visibility);
                break;
        }
        return false;
    }
}
