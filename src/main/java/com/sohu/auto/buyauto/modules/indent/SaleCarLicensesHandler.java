/*
 * Applies the license request outcome to SaleCarLicensesActivity. Code 0 shows the licenses, 2
 * reports a load error, 3 reports a refresh-time error, and 4 builds or refreshes the adapter.
 * Codes 0, 2 and 3 all end the pull-to-refresh spinner.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.modules.indent.adapter.SaleCarLicenseAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;

final class SaleCarLicensesHandler implements Handler.Callback {
	final SaleCarLicensesActivity activity;

	SaleCarLicensesHandler(SaleCarLicensesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		String errorMsg = (String) msg.obj;
		switch (msg.what) {
			case 0:
				activity.showLicenses();
				activity.hideLoading();
				activity.listView.onRefreshComplete();
				break;
			case 2:
				ToastUtil.showToast(activity.context, errorMsg);
				activity.hideLoading();
				// An error with nothing loaded swaps the list for the empty layout; licenses
				// already on screen stay visible.
				if (activity.licenses == null || activity.licenses.size() == 0) {
					activity.listView.setVisibility(View.GONE);
					activity.emptyLayout.setVisibility(View.VISIBLE);
				}
				activity.listView.onRefreshComplete();
				break;
			case 3:
				ToastUtil.showToast(activity.context, errorMsg);
				activity.listView.onRefreshComplete();
				break;
			case 4:
			    // Only the first code 4 creates the adapter over licenses; later ones invalidate
			    // and then notify a change.
			    if (activity.licenseAdapter == null) {
					activity.licenseAdapter = new SaleCarLicenseAdapter(activity.context, activity.licenses);
				} else {
					activity.licenseAdapter.notifyDataSetInvalidated();
					activity.licenseAdapter.notifyDataSetChanged();
				}
			    break;
			default:
				break;
		}
		return false;
	}
}
