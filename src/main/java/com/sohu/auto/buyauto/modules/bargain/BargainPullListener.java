/*
 * Pull-to-refresh listener for the bargain list screen. Both callbacks stamp the last-updated
 * label with the current date and time. A pull-down reloads the selected tab from its first page.
 * A pull-up asks for the next page only while the totals show that more items exist; otherwise it
 * posts message 6 with a no-more text, so the handler toasts it and ends the refresh.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.text.format.DateUtils;
import android.util.Log;
import android.widget.ListView;

import com.sohu.auto.buyauto.modules.base.view.pullview.PullRefreshListener;

/**
 * 活动：处理砍价列表的上拉下滑的事件
 * 
 * 
 */

final class BargainPullListener implements PullRefreshListener<ListView> {

	final BargainListActivity activity;

	BargainPullListener(BargainListActivity activity) {
		this.activity = activity;
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		activity.listView.setLastUpdatedLabel(DateUtils
				.formatDateTime(activity.context, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_ABBREV_ALL));
		if (activity.selectedTab == 0) {
			BargainListActivity.loadCarList(activity, false);
		} else {
			// Tab 1 restarts at page 0 and drops the recommended cars; needsRefresh allows one
			// extra load-more once the shown counts reach the totals.
			activity.pageIndex = 0;
			activity.recommendCars.clear();
			activity.needsRefresh = true;
			activity.requestQuoteList(false);
		}
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		activity.listView.setLastUpdatedLabel(DateUtils
				.formatDateTime(activity.context, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_ABBREV_ALL));

		// Tab 0 pages hold 5 items: bargainTotal 12 at pageIndex 1 gives 12 > 10, so page 2 loads;
		// at pageIndex 2, 12 > 15 fails.
		if (activity.selectedTab == 0
				&& activity.bargainTotal > (activity.pageIndex + 1)
						* 5) {
			// 私房砍价
			activity.pageIndex += 1;
			BargainListActivity.loadCarList(activity, true);
		} else if (activity.selectedTab == 1
				&& activity.concernTotal > (activity.pageIndex + 1)
						* 10) {
			// 我关注的
			activity.pageIndex += 1;
			activity.requestQuoteList(true);
		} else if (activity.selectedTab == 1
				&& (activity.concernTotal + activity.recommendTotal) > (activity.recommendCars
						.size() + activity.concernCarStyles.size())) {
			// Loaded followed and recommended items still fall short of both totals combined, so
			// more is requested without moving pageIndex.
			activity.requestQuoteList(true);
		} else if (activity.needsRefresh
				&& activity.selectedTab == 1
				&& (activity.concernTotal + activity.recommendTotal) == (activity.recommendCars
						.size() + activity.concernCarStyles.size())) {
			// needsRefresh is cleared so this extra request happens once per refresh.
			activity.pageIndex += 1;
			activity.needsRefresh = false;
			activity.requestQuoteList(true);
		} else {
			String msg;
			if (activity.selectedTab == 1) {
				msg = "暂无更多关注信息";
			} else {
				Log.e("ff", "------BargainListActivity----pullup-----");
				msg = "暂无更多报价信息";
			}
			activity.handler
					.sendMessage(activity.handler.obtainMessage(
							6, msg));
		}
	}
}
