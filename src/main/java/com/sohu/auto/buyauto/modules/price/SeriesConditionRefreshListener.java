/*
 * Refresh listener for the condition list that acts only on load-more: with no network it posts
 * code 3 with the network error text; otherwise it stamps the current time as the last-updated
 * label and either requests the next page or posts code 2.
 */
package com.sohu.auto.buyauto.modules.price;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullRefreshListener;
import com.sohu.auto.buyauto.util.ToastUtil;

final class SeriesConditionRefreshListener implements PullRefreshListener<ListView> {
	
	final SeriesConditionActivity activity;
	SeriesConditionRefreshListener(SeriesConditionActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
	}
	@Override
	public void onLoadMore() {
		if (-1 == ToastUtil.getNetworkType(activity.context2)) {// 无法取得网络信息
			activity.handler.sendMessage(activity.handler.obtainMessage(
					3, activity.context2.getString(R.string.err_net)));
			return;
		} else {
			activity.listView.setLastUpdatedLabel(DateUtils.formatDateTime(activity.context2, System
					.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL));
		}
		// Only request the next page while the loaded count is a full page and below the total
		if (activity.carConditions != null
				&& activity.carConditions.size() != Integer
						.valueOf(activity.totalNum)
				&& activity.carConditions.size() % 12 == 0)
			activity.requestConditionCars();
		else
			activity.handler.sendEmptyMessage(2);
	}
}
