/*
 * Click handler that hides the QuoteDetailActivity's voucher popup, using GONE so the popup no
 * longer takes layout space.
 */
package com.sohu.auto.buyauto.modules.im;

import android.view.View;

final class QuoteDetailHideClickListener implements View.OnClickListener {
    final QuoteDetailActivity activity;

    QuoteDetailHideClickListener(QuoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.voucherPopup.setVisibility(View.GONE);
    }
}
