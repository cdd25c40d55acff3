/*
 * Handler callback for MoreActivity that turns message codes into screen launches, a count refresh
 * or an error toast. MoreResponseListener sends code 3 after it updates the counts.
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.modules.indent.IndentListActivity;
import com.sohu.auto.buyauto.modules.indent.SaleCarLicensesActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

final class MoreMessageHandler implements Handler.Callback {
	final MoreActivity activity;

	MoreMessageHandler(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Intent intent = new Intent();
			intent.setClass(activity, RecommendListActivity.class);
			activity.context.startActivity(intent);

			break;
		case 1:
			// Codes 1 and 2 open the same IndentListActivity and are told apart by the "flag"
			// extra: 1 comes with orders and 2 with otherOrders.
			Intent ordersIntent = new Intent(activity, IndentListActivity.class);
			ordersIntent.putExtra("Order", activity.orders);
			ordersIntent.putExtra("flag", 1);
			activity.startActivity(ordersIntent);

			break;
		case 2:
			Intent otherOrdersIntent = new Intent(activity, IndentListActivity.class);
			otherOrdersIntent.putExtra("Order", activity.otherOrders);
			otherOrdersIntent.putExtra("flag", 2);
			activity.startActivity(otherOrdersIntent);

			break;
		case 3:
			MoreActivity.updateCountViews(activity);

			break;
		case 4:
			Intent licensesIntent = new Intent(activity, SaleCarLicensesActivity.class);
			licensesIntent.putExtra("list", activity.saleCarLicenses);
			activity.startActivity(licensesIntent);

			break;
		case 11:
			// Code 11 needs a non-null msg.obj. The activity's dialog is closed first if it is
			// showing.
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
			ToastUtil.showToast(activity.context, msg.obj.toString());

			break;
		default:
			break;
		}

		// Returning false lets the Handler also run its own handleMessage after this callback.
		return false;
	}
}
