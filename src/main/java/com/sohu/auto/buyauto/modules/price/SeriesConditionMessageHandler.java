/*
 * Handler that shows messages and appends result pages for the condition screen. Code 0 only shows
 * text, while codes 1, 2 and 3 also end the list's refresh state.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarByCondition;

import java.util.ArrayList;

final class SeriesConditionMessageHandler extends Handler {
	final SeriesConditionActivity activity;
	SeriesConditionMessageHandler(SeriesConditionActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			SeriesConditionActivity.showMessage(activity, (String) msg.obj);
			break;
		case 1:
			ArrayList<CarByCondition> conditions = (ArrayList<CarByCondition>) msg.obj;
			// Pages arriving before the adapter exists are not added, yet the refresh still ends.
			if(activity.adapter != null)
			{
				activity.carConditions.addAll(conditions);
				activity.adapter.notifyDataSetInvalidated();
				activity.adapter.notifyDataSetChanged();
			}
			
			activity.listView.onRefreshComplete();
			break;
		case 2:
			SeriesConditionActivity.showMessage(activity, "没有更多信息");
			activity.listView.onRefreshComplete();
			break;
		// Code 3 comes from the refresh listener when no network is found.
		case 3:
			SeriesConditionActivity.showMessage(activity, (String) msg.obj);
			activity.listView.onRefreshComplete();
		default:
			break;
		}
	}
}
