/*
 * Pull-to-refresh listener for the license list. When getNetworkType returns -1, it posts message
 * 3 with the err_net string, so the handler toasts it and closes the refresh. Otherwise it stamps
 * the header with the current time and reloads.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListener;
import com.sohu.auto.buyauto.util.ToastUtil;

final class SaleCarLicensesRefreshListener implements PullToRefreshListener<ListView> {
	final SaleCarLicensesActivity activity;

	SaleCarLicensesRefreshListener(SaleCarLicensesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (-1 == ToastUtil.getNetworkType(activity.context)) {
			activity.handler.sendMessage(activity.handler.obtainMessage(3, activity.getString(R.string.err_net)));
		} else {
			// Abbreviated date plus time in the device locale, for example a short month, the day
			// and hour:minute.
			String label = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			activity.listView.setLastUpdatedLabel(label);
			activity.loadLicenses();
		}
	}
}
