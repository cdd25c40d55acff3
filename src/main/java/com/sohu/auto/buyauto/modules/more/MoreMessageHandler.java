package com.sohu.auto.buyauto.modules.more;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.modules.indent.IndentListActivity;
import com.sohu.auto.buyauto.modules.indent.SaleCarLicensesActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * Codes: 0 recommendations, 1 orders (flag 1), 2 otherOrders (flag 2), 3 reload counts, 4 sale car
 * licenses, 11 dismiss dialog and toast.
 */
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
			Intent intent1 = new Intent(activity, IndentListActivity.class);
			intent1.putExtra("Order", activity.orders);
			intent1.putExtra("flag", 1);
			activity.startActivity(intent1);

			break;
		case 2:
			Intent intent2 = new Intent(activity, IndentListActivity.class);
			intent2.putExtra("Order", activity.otherOrders);
			intent2.putExtra("flag", 2);
			activity.startActivity(intent2);

			break;
		case 3:
			MoreActivity.updateCountViews(activity);

			break;
		case 4:
			Intent intent3 = new Intent(activity, SaleCarLicensesActivity.class);
			intent3.putExtra("list", activity.saleCarLicenses);
			activity.startActivity(intent3);

			break;
		case 11:
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
			// Message 11 must carry a non-null obj.
			ToastUtil.showToast(activity.context, msg.obj.toString());

			break;
		default:
			break;
		}

		// False lets the Handler's own handleMessage run as well.
		return false;
	}
}
