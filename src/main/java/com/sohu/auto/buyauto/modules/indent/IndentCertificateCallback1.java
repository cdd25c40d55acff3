/*
 * Opens the certificate details page from the second order list once the certificate request
 * succeeds, passing the returned certificate and dealer plus the status given at construction.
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
final class IndentCertificateCallback1 implements ResultListener {
    IndentCertificateCallback1(IndentListActivity1 activity, String status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public final void onTaskEnd(Response response) {
        DealerDetailResponse dealerDetailResponse = (DealerDetailResponse) response;
        Intent intent = new Intent(activity, CertificateDetailsActivity.class);
        intent.putExtra("CertificateDetail", dealerDetailResponse.certificateDetail);
        intent.putExtra("Dealer", dealerDetailResponse.dealer);
        // Unlike IndentCertificateCallback, this passes a value under the key status and sets no
        // mTitleString extra.
        intent.putExtra("status", status);
        activity.startActivity(intent);
    }

    private final String status;
    private final IndentListActivity1 activity;
}
