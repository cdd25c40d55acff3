/*
 * Turns a successful certificate request from the first order list into navigation. It opens the
 * certificate details page with the returned certificate, the returned dealer and the title given
 * at construction.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;

import com.sohu.auto.buyauto.protocol.order2.DealerDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 
 * 
 * 解析获取合格证请求的返回参数
 * 
 */
final class IndentCertificateCallback implements ResultListener {
    IndentCertificateCallback(IndentListActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void onTaskEnd(Response response) {
        DealerDetailResponse dealerDetailResponse = (DealerDetailResponse) response;
        Intent intent = new Intent(activity, CertificateDetailsActivity.class);
        intent.putExtra("CertificateDetail", dealerDetailResponse.certificateDetail);
        intent.putExtra("Dealer", dealerDetailResponse.dealer);
        // The title comes from the constructor rather than from the activity, so each callback
        // shows the title it was created with.
        intent.putExtra("mTitleString", title);
        activity.startActivity(intent);
    }

    private final String title;
    private final IndentListActivity activity;
}
