package com.sohu.auto.buyauto.modules.quote;

import android.view.View;

/**
 * Closes the shop guide screen.
 */
final class ShopGuideCloseClickListener implements View.OnClickListener {
    final ShopGuideActivity activity;

    ShopGuideCloseClickListener(ShopGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
