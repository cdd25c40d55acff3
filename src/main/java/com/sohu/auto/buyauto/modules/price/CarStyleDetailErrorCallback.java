/*
 * Turns a failed request on the style detail screen into a view change. Code 100005 posts 201,
 * which shows the empty view. Any other code posts 202, which shows the error view. A null error
 * posts nothing.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;

final class CarStyleDetailErrorCallback implements TaskCallback
{
	final SelectCarStyleDetailActivity activity;

	CarStyleDetailErrorCallback(SelectCarStyleDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFinished(ErrorResponse errorInfo, RequestTask requestTask)
	{
		if (errorInfo != null)
		{
			// 返回码100005按无数据处理
			if (errorInfo.getCode() == 100005)
			{
				// 没有本车型下的经销商报价对象：显示列表Empty infoView
				this.activity.handler.sendEmptyMessage(201);
			}
			else
			{
				this.activity.handler.sendEmptyMessage(202);
			}
		}
	}
}
