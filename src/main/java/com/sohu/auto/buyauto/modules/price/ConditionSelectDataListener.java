/*
 * Takes a search-by-condition response, stores its total on the activity, and hands the list of
 * matching conditions to the handler as message 1. The handler then opens the result screen.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarByCondition;
import com.sohu.auto.buyauto.protocol.r.SearchModelResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

import java.util.ArrayList;

final class ConditionSelectDataListener implements ResultListener {
	
	final ConditionSelectActivity activity;
	
	ConditionSelectDataListener(ConditionSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTaskEnd(Response response) {
		final SearchModelResponse searchCarResponse = (SearchModelResponse) response;
		// resultTotal is set before the message is sent so that the handler can read it when it
		// builds the intent.
		this.activity.resultTotal = searchCarResponse.total;
		
		ArrayList<CarByCondition> carConditions = searchCarResponse.conditions;

		// 携带数据返回到主线程
		Message msg = new Message();
		msg.obj = carConditions;
		msg.what = 1;
		this.activity.handler.sendMessage(msg);

	}
}
