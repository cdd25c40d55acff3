/*
 * Success listener for the quote order request. It marks the quote invalid, sets both order-count
 * refresh flags, posts message 3 with a success text, clears the order's offerId and posts 77 to
 * rebuild the bottom bar.
 */
package com.sohu.auto.buyauto.modules.im;

import android.content.SharedPreferences;

import com.sohu.auto.buyauto.data.CutPriceOrderHelper;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class QuoteDetailOrderCallback implements ResultListener {
    final QuoteDetailActivity activity;

    QuoteDetailOrderCallback(QuoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskEnd(Response result) {
        CutPriceOrderHelper.getInstance(activity.context).markQuoteInvalid(
                activity.quoteId);
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean("isGetOrderCount", true);
        editor.putBoolean("isGetOrderCountInMain", true);
        // commit writes the preferences synchronously, so both flags are stored before the toast
        // message is posted.
        editor.commit();
        activity.handler.sendMessage(activity.handler.obtainMessage(3,
                "获取成功！"));
        // offerId is cleared before 77 is posted, so the bottom-bar rebuild runs after the order
        // has lost its offer.
        activity.cutPriceOrder.offerId = "";
        activity.handler.sendEmptyMessage(77);
    }
}
