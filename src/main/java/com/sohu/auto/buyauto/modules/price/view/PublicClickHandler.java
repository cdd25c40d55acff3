/*
 * Forwards a click to QuotePriceListView's clickListener after logging an analytics event. If that
 * listener is still null, the click only writes an error log.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.umeng.common.Log;

final class PublicClickHandler implements View.OnClickListener {
	final QuotePriceListView owner;

	PublicClickHandler(QuotePriceListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View sourceView) {
		if (owner.clickListener != null) {
			MobclickAgent.onEvent(owner.context, "B_Release0", "button");
			owner.clickListener.onClick(sourceView);
		} else {
			Log.e("jin", "You should init the publicIntentClickListener first in the activity.");
		}
	}
}
