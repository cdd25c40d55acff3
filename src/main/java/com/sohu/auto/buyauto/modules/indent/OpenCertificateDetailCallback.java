/*
 * Opens the certificate details screen once a dealer-detail request ends. The order status is
 * fixed at construction. onTaskEnd reads certificateDetail and dealer from the
 * DealerDetailResponse and passes them, with the status, as extras.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;

import com.sohu.auto.buyauto.protocol.order2.DealerDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class OpenCertificateDetailCallback implements ResultListener {
    final IndentListNewActivity activity;
    private final String status;

    /**
     * IndentListNewActivity, String
     * 
     * @param activity
     * @param status
     */
    OpenCertificateDetailCallback(IndentListNewActivity activity, String status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void onTaskEnd(Response response) {
        // The response must be a DealerDetailResponse; any other type throws ClassCastException
        // before the screen is started.
        DealerDetailResponse dealerDetailResponse = (DealerDetailResponse) response;
        Intent intent = new Intent(activity, CertificateDetailsActivity.class);
        intent.putExtra("CertificateDetail", dealerDetailResponse.certificateDetail); // 凭证详情
        intent.putExtra("Dealer", dealerDetailResponse.dealer); // 经销商
        intent.putExtra("status", status); // 订单状态
        activity.startActivity(intent);
    }
}
