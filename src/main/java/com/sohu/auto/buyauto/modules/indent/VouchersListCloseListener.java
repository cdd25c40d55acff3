/*
 * Finishes VouchersListActivity when the view holding this listener is clicked, closing the
 * vouchers list.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class VouchersListCloseListener implements View.OnClickListener {
    final VouchersListActivity activity;

    VouchersListCloseListener(VouchersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
