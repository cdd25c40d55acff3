package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class SiftSortPopupClickListener extends ItemClickListener {
    final SiftBargainListActivity activity;

    SiftSortPopupClickListener(SiftBargainListActivity siftBargainListActivity) {
        this.activity = siftBargainListActivity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // The popup is closed before the body type is applied, so any dismiss listener runs first.
        this.activity.conditionPopup.dismiss();

        this.activity.onTypeSelected(position);
    }

}
