/*
 * Closes the national sale ranking screen when its close view is clicked. The default transition
 * is used, since no animation override is set.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;

final class NationalCloseClickListener implements View.OnClickListener {
    final NationalSaleRankingActivity activity;

    NationalCloseClickListener(NationalSaleRankingActivity nationalSaleRankingActivity) {
        this.activity = nationalSaleRankingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
