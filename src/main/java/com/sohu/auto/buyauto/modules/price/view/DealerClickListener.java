/*
 * On click, reloads the dealers for the view's current car model detail.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.view.View;

final class DealerClickListener implements View.OnClickListener {

    final SelectCarStyleDetailView view;

    DealerClickListener(SelectCarStyleDetailView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The parameter shadows the field, so the enclosing view is reached through this.view.
        this.view.loadDealers(this.view.carModelDetail);
    }

}
