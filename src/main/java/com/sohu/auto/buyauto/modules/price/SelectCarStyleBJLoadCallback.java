/*
 * Result listener for the year groups request: it stores the response's year list on the activity,
 * then posts 201 for a null or empty list, which shows the empty view, or 200 to render the
 * groups.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.quote.CarModelYearsResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class SelectCarStyleBJLoadCallback implements ResultListener {
	final SelectCarStyleListBJActivity activity;
	SelectCarStyleBJLoadCallback(SelectCarStyleListBJActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onTaskEnd(Response response) {
		CarModelYearsResponse yearsResponse = (CarModelYearsResponse) response;
		activity.carModelYears = yearsResponse.modelYears;
		if (activity.carModelYears == null
				|| activity.carModelYears.size() == 0)
			activity.handler.sendEmptyMessage(201);
		else
			activity.handler.sendEmptyMessage(200);
	}
	
}
