/*
 * Message callback that turns request results and scroll events into UI work for
 * CertificateDetailsActivity. Codes 2 and 3 end a load: 2 renders the title bar and details, 3
 * toasts the error text in msg.obj, and both then schedule a measure and hide the loading view.
 * Code 0 goes back to IndentListActivity; codes 10 to 12 drive the scroll area and its arrow.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

final class CertificateDetailsHandler implements Handler.Callback {
	final CertificateDetailsActivity activity;

	CertificateDetailsHandler(CertificateDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Intent intent = new Intent(activity, IndentListActivity.class);
                // CLEAR_TOP closes any activities above an existing IndentListActivity in the
                // task; the orders and flag 2 ride along.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Order",activity.orders);
                intent.putExtra("flag",2);
                activity.startActivity(intent);
                break;
            case 2:
                try {
                	activity.initTitleNavBar();
                	activity.showCertificateDetail();
                	activity.scheduleMeasure();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(activity.context, "服务器返回了错误的信息");
                    activity.scheduleMeasure();
                }
                activity.hideLoadingView();
                break;
            case 3:
                ToastUtil.showToast(activity.context, (String) msg.obj);
                activity.scheduleMeasure();
                activity.hideLoadingView();
                break;
            case 10:
            	// Scrolls down by scrollHeightLayout's measured height plus dipToPx(10); for
            	// example, 300 px plus 20 px scrolls 320 px.
            	activity.scrollLayout.scrollBy(0, activity.scrollHeightLayout.getMeasuredHeight() + ToastUtil.dipToPx(activity.context, 10));
                break;
            case 11:
            	activity.scrollButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow_scroll_up));
                break;
            case 12:
            	activity.scrollButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow_scroll_down));
                break;
            default:
                break;
        }
		return false;
	}
}
