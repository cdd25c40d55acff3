/*
 * Logs the coupon map event and opens the dealer details screen. It passes both the dealer and the
 * certificate detail, under "Dealer" and "CertificateDetail", whereas RelatedDealerListener passes
 * only the dealer.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class DealerMapClickListener implements View.OnClickListener {

    final CertificateDetailsActivity activity;

    DealerMapClickListener(CertificateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(activity.context, "B_PriceCoupon_Map", "button");
        Intent intent = new Intent(activity, DealerDetailsActivity.class);
        intent.putExtra("Dealer", activity.dealer);
        intent.putExtra("CertificateDetail",
                activity.certificateDetail);
        activity.startActivity(intent);
    }
}
