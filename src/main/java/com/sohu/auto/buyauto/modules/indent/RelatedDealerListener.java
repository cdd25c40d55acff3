/*
 * Logs the related-dealer analytics event and opens the dealer details screen with only the dealer
 * as the "Dealer" extra, without the certificate detail that DealerMapClickListener also passes.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class RelatedDealerListener implements View.OnClickListener {

    final CertificateDetailsActivity activity;

    RelatedDealerListener(CertificateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(activity.context, "B_TicketDetails_RelatedDealer",
                "button");
        Intent intent = new Intent(activity, DealerDetailsActivity.class);
        intent.putExtra("Dealer", activity.dealer);
        activity.startActivity(intent);
    }
}
