/*
 * Receives the quote detail response for a tapped messType 0 row. It opens
 * SendAcceptRecordActivity with the parsed order as the PublicQuoteModel extra and the tapped row
 * as CutPriceObject.
 */
package com.sohu.auto.buyauto.modules.message;

import android.content.Intent;

import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.modules.im.SendAcceptRecordActivity;
import com.sohu.auto.buyauto.protocol.quote2.CutPriceOrderParser;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class QuoteCallback implements ResultListener {
	final MessageActivity activity;
	private final CutPriceObject cutPriceObject;

	QuoteCallback(MessageActivity activity, CutPriceObject cutPriceObject) {
		this.activity = activity;
		this.cutPriceObject = cutPriceObject;
	}

	@Override
	public final void onTaskEnd(Response response) {
		// The cast requires the request to produce a CutPriceOrderParser; any other response type
		// throws ClassCastException.
		CutPriceOrderParser parser = (CutPriceOrderParser) response;
		Intent intent = new Intent();
		intent.setClass(activity.context, SendAcceptRecordActivity.class);
		intent.putExtra("PublicQuoteModel", parser.order);
		intent.putExtra("CutPriceObject", cutPriceObject);
		activity.startActivity(intent);
	}
}
