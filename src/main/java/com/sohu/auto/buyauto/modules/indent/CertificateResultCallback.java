/*
 * Handles a successful certificate request from the dealer selection screen. It opens the
 * certificate details page with the returned certificate, the returned dealer and the activity's
 * title, then sets three refresh flags in the order preferences.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;
import android.content.SharedPreferences;

import com.sohu.auto.buyauto.protocol.order2.DealerDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 获取合格证成功后数据处理
 * 
 * 
 */
final class CertificateResultCallback implements ResultListener {
    final DealerSelectActivity activity;

    CertificateResultCallback(DealerSelectActivity activity) {
        this.activity = activity;
    }

    public final void onTaskEnd(Response response) {
        // The cast assumes the request that owns this listener returns a DealerDetailResponse; any
        // other response type throws ClassCastException.
        DealerDetailResponse dealerDetailResponse = (DealerDetailResponse) response;
        Intent intent = new Intent(activity.context, CertificateDetailsActivity.class);
        intent.putExtra("CertificateDetail", dealerDetailResponse.certificateDetail);
        intent.putExtra("Dealer", dealerDetailResponse.dealer);
        intent.putExtra("mTitleString", activity.title);
        activity.startActivity(intent);
        SharedPreferences.Editor editor = activity.orderPrefs.edit();
        editor.putBoolean("isRefresh", true);
        editor.putBoolean("isGetOrderCount", true);
        editor.putBoolean("isGetOrderCountInMain", true);
        // commit() writes synchronously, so all three flags are stored together before this method
        // returns.
        editor.commit();
    }
}
