/*
 * Handler.Callback that runs QuoteDetailActivity's UI updates on the handler's thread. The network
 * callbacks and the timer post small what codes, and each case maps one code to a UI step.
 */
package com.sohu.auto.buyauto.modules.im;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class QuoteDetailMessageHandler implements Handler.Callback {
    final QuoteDetailActivity activity;

    QuoteDetailMessageHandler(QuoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        // 0 renders the order and then hides the loading view; 1 only hides it.
        case 0:
            activity.showOrder(activity.cutPriceOrder);
            QuoteDetailActivity.hideLoading(activity);
            break;
        case 1:
            QuoteDetailActivity.hideLoading(activity);
            break;
        // Case 3 carries the toast text in msg.obj, which must be a String; the voucher success
        // tip appears after the toast.
        case 3:
            ToastUtil.showToast(activity.context, (String) msg.obj);
            QuoteDetailActivity.showVoucherSucceedTip(activity);
            break;
        // Posted by the load, order and style callbacks after cutPriceOrder changes, so the bottom
        // bar is rebuilt from the new order.
        case 77:
            activity.setupBottomBar();
            break;
        default:
            break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }
}
