/*
 * Row click on DealerListView: opens DealerDetailsActivity for the tapped dealer, passed under
 * "Dealer", through the hosting activity's startActivityForResult with request code 1, distinct
 * from the 0 used by CarModelPriceCallback.
 */
package com.sohu.auto.buyauto.modules.indent.view;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;
import com.sohu.auto.buyauto.modules.indent.DealerDetailsActivity;

final class DealerClickListener extends ItemClickListener {

	final DealerListView view;

	DealerClickListener(DealerListView view) {
		this.view = view;
	}

	@Override
    public void onItemClick(View view, int position) {
        // position indexes the list given to setDealers, the same one the adapter displays.
        Dealer dealer = this.view.dealers.get(position);
        Intent intent = new Intent(this.view.activity, DealerDetailsActivity.class);
        intent.putExtra("Dealer", dealer);
        this.view.activity.startActivityForResult(intent, 1);
    }
}
