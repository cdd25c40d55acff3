/*
 * Takes a dealer list response, even though the class carries a picture name. It stores the
 * dealers on the activity, then posts 200 to show the list when at least one dealer came back.
 * Otherwise it posts 201 for the empty view.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.dealer.DealerListParser;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class CarStyleDetailPicsCallback implements ResultListener
{
	final SelectCarStyleDetailActivity activity;

	CarStyleDetailPicsCallback(SelectCarStyleDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onTaskEnd(Response response)
	{
		DealerListParser dealerListResponse = (DealerListParser) response;
		this.activity.dealerList = dealerListResponse.dealers;
		// 如果有数据则加载经销商列表
		if (activity.dealerList != null && activity.dealerList.size() != 0)
		{
			this.activity.handler.sendEmptyMessage(200);
		}
		// 没有本车型下的经销商报价对象：显示列表Empty infoView
		else
		{
			this.activity.handler.sendEmptyMessage(201);
		}
	}
}
