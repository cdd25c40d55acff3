/*
 * Reports a failed picture request as a toast through message 6. Code 100005 posts a fixed
 * no-pictures text. Any other code posts the error's own message. A null error posts nothing.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class CarStyleDetailPicsErrorCallback implements TaskCallback
{
	final SelectCarStyleDetailActivity activity;

	CarStyleDetailPicsErrorCallback(SelectCarStyleDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFinished(ErrorResponse errorInfo, RequestTask requestTask)
	{
		if (errorInfo != null)
		{
			if (errorInfo.getCode() == 100005)
			{
				activity.handler.sendMessage(activity.handler.obtainMessage(
						6, "该车暂无图片"));
			}
			else
			{
				activity.handler.sendMessage(activity.handler.obtainMessage(
						6, errorInfo.getMessage()));
			}
		}
	}
}
