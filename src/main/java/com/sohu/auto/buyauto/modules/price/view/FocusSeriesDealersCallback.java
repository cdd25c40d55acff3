/*
 * Takes the finished dealer-list response for one car-model detail and sends
 * FocusSeriesNewChildView's handler message 12 with the detail and the parsed dealers.
 * FocusSeriesHandler then opens CarModelNewActivity with them.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.protocol.dealer.DealerListParser;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;

final class FocusSeriesDealersCallback implements ResultListener {
	final FocusSeriesNewChildView owner;
	private final CarModelDetail detail;

	FocusSeriesDealersCallback(FocusSeriesNewChildView owner, CarModelDetail detail) {
		this.owner = owner;
		this.detail = detail;
	}

	@Override
	public final void onTaskEnd(Response resp) {
		// The cast assumes the response is a DealerListParser; any other type throws
		// ClassCastException.
		DealerListParser parser = (DealerListParser) resp;
		ArrayList<Dealer> dealers = parser.dealers;
		// The message is targeted at the owner's handler, so it is processed on that handler's
		// looper whatever thread calls onTaskEnd.
		Message msg = owner.handler.obtainMessage(12);
		Bundle bundle = new Bundle();
		bundle.putSerializable("carModelDetail", detail);
		bundle.putSerializable("dealers", dealers);
		msg.setData(bundle);
		owner.handler.sendMessage(msg);
	}
}
