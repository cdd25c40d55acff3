/*
 * Stores the model-year list from the response on the activity. It posts 200 when the list has
 * entries and 201 when it is null or empty, so the handler shows either the list or the empty
 * view.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.quote.CarModelYearsAltResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class CarStyleListResponse implements ResultListener
{
	final SelectCarStyleListActivity activity;

	CarStyleListResponse(SelectCarStyleListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onTaskEnd(Response response)
	{
		CarModelYearsAltResponse carModelYearsResponse = (CarModelYearsAltResponse) response;
		// The list is stored before posting because the 200 case reads carModelYears from the
		// activity.
		this.activity.carModelYears = carModelYearsResponse.modelYears;
		if (this.activity.carModelYears == null || this.activity.carModelYears.size() == 0)
		{
			this.activity.handler.sendEmptyMessage(201);
		}
		else
		{
			this.activity.handler.sendEmptyMessage(200);
		}
	}
}
