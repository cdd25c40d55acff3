/*
 * Opens SaleCarLicensesActivity from the bargain detail screen with a plain startActivity, so no
 * result comes back.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.modules.indent.SaleCarLicensesActivity;

final class LicensesClickListener implements View.OnClickListener {
    final BargainDetailActivity activity;

    LicensesClickListener(BargainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The activity itself serves as the Context for this explicit intent.
        Intent intent = new Intent(activity, SaleCarLicensesActivity.class);
        activity.startActivity(intent);
    }
}
