/*
 * Row click handler for the dealer list: it reads the row's position from the clicked view's id,
 * then opens DealerSelectActivity for that dealer with request code 0, so the result comes back to
 * this activity.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.entitys.DealerVO;

final class WaitSelectDealerItemClickListener implements View.OnClickListener {
	final WaitSelectDealerActivity activity;

	WaitSelectDealerItemClickListener(WaitSelectDealerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// the view id holds the dealer's position in the list
		int position = v.getId();
		DealerVO dealer = activity.dealers.get(position);
		Intent intent = new Intent(activity, DealerSelectActivity.class);
		// The title is 1-based: position 0 gives 第1家经销商反馈详情, 'feedback details of dealer 1'.
		intent.putExtra("title", "第" + (position + 1) + "家经销商反馈详情");
		intent.putExtra("carName", activity.order.modelname);
		intent.putExtra("DealerVO", dealer);
		activity.startActivityForResult(intent, 0);
	}
}
