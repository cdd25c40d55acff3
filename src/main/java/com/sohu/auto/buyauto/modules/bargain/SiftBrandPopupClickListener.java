package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class SiftBrandPopupClickListener extends ItemClickListener {
    final SiftBargainListActivity activity;

    SiftBrandPopupClickListener(SiftBargainListActivity siftBargainListActivity) {
        this.activity = siftBargainListActivity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // Dismissing first lets any dismiss listener run before the price range is applied.
        this.activity.conditionPopup.dismiss();

        this.activity.onPriceSelected(position);
    }

}
