/*
 * Handles the successful reply to the quote-detail request sent by
 * ExpandCarModelAdapter.submitCutPrice. It opens SendAcceptRecordActivity with the parsed order
 * and the CutPriceObject that was built before the request.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.content.Intent;

import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.modules.im.SendAcceptRecordActivity;
import com.sohu.auto.buyauto.protocol.quote2.CutPriceOrderParser;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class CutPriceSuccessCallback implements ResultListener {

	private final CutPriceObject cutPriceObject;
	final ExpandCarModelAdapter adapter;

	CutPriceSuccessCallback(ExpandCarModelAdapter adapter,
			CutPriceObject cutPriceObject) {
		this.adapter = adapter;
		this.cutPriceObject = cutPriceObject;
	}

	@Override
	public void onTaskEnd(Response protocol) {
		// The cast assumes the framework hands back the CutPriceOrderParser for this request. Its
		// order field becomes the first extra, and the stored CutPriceObject becomes the second.
		CutPriceOrderParser parser = (CutPriceOrderParser) protocol;
		Intent intent = new Intent();
		intent.setClass(adapter.context, SendAcceptRecordActivity.class);
		intent.putExtra("PublicQuoteModel", parser.order);
		intent.putExtra("CutPriceObject", cutPriceObject);
		adapter.context.startActivity(intent);
	}
}
