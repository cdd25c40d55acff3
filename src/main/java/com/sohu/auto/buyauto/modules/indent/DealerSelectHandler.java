/*
 * Message callback of the dealer selection screen. Message 0 requests order info for the current
 * dealer's offer, message 2 shows a dialog with an error text carried in obj, and message 1 shows
 * a fixed dialog whose OK button uses CouponDialogOkListener.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.modules.base.dialog.CustomAlertDialog;

/**
 * 
 * 
 * 消息处理
 * 
 */
final class DealerSelectHandler implements Handler.Callback {
    DealerSelectHandler(DealerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
        default:
            break;

        case 0:
            DealerSelectActivity.requestOrderInfo(activity, activity.dealer.offerId);
            break;

        case 2:
            // Message 2 needs obj to be a String, because it is cast to String before being passed
            // to setMessage; the OK listener adds no handling of its own.
            CustomAlertDialog.create(activity.context).setTitleWithImage(1, "\u6E29\u99A8\u63D0\u793A")
                    .setMessage((String) message.obj)
                    .setOkButton("\u786E\u5B9A", new SelectErrorDialogOkListener(this))
                    .show();
            break;

        case 1:
            CustomAlertDialog.create(activity.context).setTitleWithImage(1, "\u6E29\u99A8\u63D0\u793A")
                    .setMessage("\u6CA1\u6709\u53EF\u7528\u7684\u4EE3\u91D1\u5238\uFF0C\u8BF7\u60A8\u7528\u7535\u8111\u767B\u5F55www.carshop.example\u4F7F\u7528\u652F\u4ED8\u5B9D\u652F\u4ED8\u3002")
                    .setOkButton("\u786E\u5B9A", new CouponDialogOkListener(this))
                    .show();
            break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    private final DealerSelectActivity activity;
}
