/*
 * Opens the city picker from the owning HistoryFragment; it is launched for a result, so the pick
 * comes back through the fragment's onActivityResult with request code 11.
 */
package com.sohu.auto.buyauto.modules.home2;

import android.content.Intent;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.modules.cards.NewBuyCarCityActivity;

final class CitySelectAction extends ActivityAction {
    final HistoryFragment owner;

    CitySelectAction(HistoryFragment fragment) {
        owner = fragment;
    }

    public final void onAction() {
        Intent intent = new Intent(owner.context, NewBuyCarCityActivity.class);
        owner.startActivityForResult(intent, 11);
    }
}
