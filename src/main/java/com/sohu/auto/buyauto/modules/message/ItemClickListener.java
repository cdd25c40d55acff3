/*
 * Opens the detail screen that matches a tapped row's messType. For messType 0 it requests quote
 * detail over the network and lets QuoteCallback open the record screen. For messType 1 it opens
 * SysMessageActivity directly.
 */
package com.sohu.auto.buyauto.modules.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.modules.im.SysMessageActivity;
import com.sohu.auto.buyauto.protocol.quote2.QuoteDetailRequest;
import com.sohu.auto.framework.network.RequestManager;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final MessageActivity activity;

	ItemClickListener(MessageActivity messageActivity) {
		activity = messageActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final CutPriceObject cpo = (CutPriceObject) parent.getItemAtPosition(position);
		if (cpo.messType == 0) {
			// The first request argument is an empty string; the response is delivered to
			// QuoteCallback along with the tapped object.
			RequestManager.getInstance().submit(new QuoteDetailRequest("", cpo.manId, cpo.carStyleId), new QuoteCallback(activity, cpo));
		} else if (cpo.messType == 1) {
			Intent intent = new Intent();
			intent.setClass(activity.context, SysMessageActivity.class);
			intent.putExtra("CutPriceObject", cpo);
			activity.startActivity(intent);
		}
	}
}
