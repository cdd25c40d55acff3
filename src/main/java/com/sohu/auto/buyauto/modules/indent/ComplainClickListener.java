/*
 * Opens the complaint screen for the order shown in the certificate details, passing the
 * certificate's orderId under the "orderId" key.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;
import android.view.View;

final class ComplainClickListener implements View.OnClickListener {

    final CertificateDetailsActivity activity;

    ComplainClickListener(CertificateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, ComplainActivity.class);
        intent.putExtra("orderId", activity.certificateDetail.orderId);
        activity.startActivity(intent);
    }
}
