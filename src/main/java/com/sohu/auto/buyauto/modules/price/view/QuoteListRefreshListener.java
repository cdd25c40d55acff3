/*
 * Drives pull-to-refresh paging for QuotePriceListView. Pulling to refresh resets page to 1 and
 * reloads. Loading more fetches the next page only while quoteTotalCount exceeds page times 10,
 * the rows already covered. Both paths check the network first and, when it is missing, send
 * message 6 to the owner's handler with an error text instead of loading.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullRefreshListener;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase;
import com.sohu.auto.buyauto.util.ToastUtil;

final class QuoteListRefreshListener implements PullRefreshListener<ListView> {
	final QuotePriceListView owner;

	QuoteListRefreshListener(QuotePriceListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onRefresh() {
		// Both pull directions are re-enabled on each refresh.
		owner.listView.setMode(PullToRefreshBase.Mode.BOTH);
		// A network type of -1 is treated as no connection.
		if (-1 == ToastUtil.getNetworkType(owner.context)) {
			owner.handler.sendMessage(owner.handler.obtainMessage(6, owner.context
					.getString(R.string.err_net)));
		} else {
			owner.listView.setLastUpdatedLabel(
					DateUtils.formatDateTime(owner.context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
			// The page is reset before the call so that loadQuotes fetches the first page; false
			// here contrasts with true in onLoadMore.
			owner.page = 1;
			QuotePriceListView.loadQuotes(owner, owner.modelDetail.tid, owner.page, owner.tabType, owner.app.getBoundUserId(), false);
		}
	}

	@Override
	public final void onLoadMore() {
		if (-1 == ToastUtil.getNetworkType(owner.context)) {
			owner.handler.sendMessage(owner.handler.obtainMessage(6, owner.context
					.getString(R.string.err_net)));
		} else {
			owner.listView.setLastUpdatedLabel(
					DateUtils.formatDateTime(owner.context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
			// Example: with 25 quotes at page 2, 25 > 20, so page 3 is requested. At page 3, 25 >
			// 30 fails, and the no-more-quotes toast is sent instead.
			if (owner.quoteTotalCount > owner.page * 10) {
				owner.page++;
				QuotePriceListView.loadQuotes(owner, owner.modelDetail.tid, owner.page, owner.tabType, owner.app.getBoundUserId(), true);
			} else {
				owner.handler.sendMessage(owner.handler.obtainMessage(6, "暂无更多报价信息"));
			}
		}
	}
}
