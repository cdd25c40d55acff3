/*
 * Result listener for one page of condition search results: a null or empty page posts code 2,
 * which shows the no-more text and ends refreshing; otherwise it posts code 1 carrying the list,
 * which the message handler appends to the results.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarByCondition;
import com.sohu.auto.buyauto.protocol.r.SearchModelResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

import java.util.ArrayList;

final class SeriesConditionLoadCallback implements ResultListener {
	final SeriesConditionActivity activity;
	SeriesConditionLoadCallback(SeriesConditionActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onTaskEnd(Response result) {
		SearchModelResponse seriesResponse = (SearchModelResponse) result;
		ArrayList<CarByCondition> conditions = seriesResponse.conditions;
		if (conditions == null || conditions.size() == 0) {
			activity.handler.sendEmptyMessage(2);
		} else {
			Message msg = new Message();
			msg.obj = conditions;
			msg.what = 1;
			activity.handler.sendMessage(msg);
		}
	}
}
