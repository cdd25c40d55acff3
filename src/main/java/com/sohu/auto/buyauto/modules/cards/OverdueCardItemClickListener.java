/*
 * Opens CardDetailActivity for the tapped overdue card. The card goes in as a Serializable extra
 * under "card", and "1" goes under "from".
 */
package com.sohu.auto.buyauto.modules.cards;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class OverdueCardItemClickListener implements AdapterView.OnItemClickListener {

	final OverdueCardListActivity activity;

	OverdueCardItemClickListener(final OverdueCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		Intent gotoDetail = new Intent(this.activity.context, CardDetailActivity.class);
		// position indexes overdueCards directly, so the adapter must show that list in the same
		// order. The cast throws if the element is not Serializable.
		gotoDetail.putExtra("card", (Serializable) this.activity.overdueCards.get(position));
		gotoDetail.putExtra("from", "1");
		this.activity.startActivity(gotoDetail);
	}

}
