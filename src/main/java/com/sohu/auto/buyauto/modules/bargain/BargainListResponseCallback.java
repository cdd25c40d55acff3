/*
 * Result listener for the followed-cars list request. It stores the returned followed styles and
 * recommended cars on the activity, replacing them for a first page or appending them on
 * load-more. It then records both totals and posts message 2 so the handler redraws.
 */
package com.sohu.auto.buyauto.modules.bargain;

import com.sohu.auto.buyauto.protocol.quote2.CarStyleListResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 活动：处理关注车款列表的响应回调事件
 * 
 * 
 */

final class BargainListResponseCallback implements ResultListener {

	final BargainListActivity activity;
	// 加载更多
	private final boolean loadMore;

	BargainListResponseCallback(BargainListActivity activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
	}

	@Override
	public void onTaskEnd(Response response) {
		CarStyleListResponse carStyleList = (CarStyleListResponse) response;

		// 加载更多
		if (loadMore) {
			activity.concernCarStyles.addAll(carStyleList.carStyles);
			activity.recommendCars.addAll(carStyleList.recommendCars);
		} else {
			activity.concernCarStyles = carStyleList.carStyles;
			activity.recommendCars = carStyleList.recommendCars;
		}
		// These totals drive the load-more checks in the pull listener.
		activity.concernTotal = carStyleList.total;
		activity.recommendTotal = carStyleList.recommendTotal;
		activity.handler
				.sendEmptyMessage(2);
	}

}
