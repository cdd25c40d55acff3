/*
 * Success listener for a chat screen request. It works like the quote detail order callback, but
 * it uses the quoteId fixed at construction rather than one read from the activity.
 */
package com.sohu.auto.buyauto.modules.im;

import android.content.SharedPreferences;

import com.sohu.auto.buyauto.data.CutPriceOrderHelper;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class SendAcceptResultCallback implements ResultListener {
    final SendAcceptRecordActivity activity;
    private final String quoteId;

    SendAcceptResultCallback(SendAcceptRecordActivity activity,
            String quoteId) {
        this.activity = activity;
        this.quoteId = quoteId;
    }

    @Override
    public void onTaskEnd(Response result) {
        // Marks the quote keyed by quoteId invalid before setting the two refresh flags.
        CutPriceOrderHelper.getInstance(activity.context).markQuoteInvalid(
                quoteId);
        // Both refresh flags are written and committed synchronously before the success message is
        // posted.
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean("isGetOrderCount", true);
        editor.putBoolean("isGetOrderCountInMain", true);
        editor.commit();
        // Message 3 shows this text as a toast and then calls refreshAfterResult.
        activity.handler.sendMessage(activity.handler.obtainMessage(3, "获取成功！"));
    }
}
