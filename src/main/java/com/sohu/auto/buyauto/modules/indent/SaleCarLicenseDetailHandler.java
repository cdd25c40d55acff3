/*
 * Runs the sale-car-license screen's UI work that its callbacks and timer tasks post. Message 0
 * shows the loaded detail, 1 toasts an error, 10 scrolls the layout down, and 11 and 12 swap the
 * scroll arrow icon. Cases 0 and 1 both hide loading and then schedule the scroll, so the screen
 * leaves its loading state whether the load worked or failed.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 消息处理器
 * 
 */
final class SaleCarLicenseDetailHandler implements Handler.Callback {
	final SaleCarLicenseDetailActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            SaleCarLicenseDetailActivity
	 */
	SaleCarLicenseDetailHandler(SaleCarLicenseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String str = (String) msg.obj;
		switch (msg.what) {
		// 加载完成
		case 0:
			activity.showDetail();
			activity.hideLoading();
			activity.scheduleScroll();
			break;
		// 错误提示
		case 1:
			ToastUtil.showToast(activity.context, str);
			activity.hideLoading();
			activity.scheduleScroll();
			break;
		case 10:
			// Scrolls by scrollHeightLayout's measured height plus 10 dp, the same distance the
			// scroll button uses.
			activity.scrollLayout.scrollBy(0, activity.scrollHeightLayout
					.getMeasuredHeight()
					+ ToastUtil.dipToPx(activity.context, 10));
			break;
		case 11:
			activity.scrollButton.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.arrow_scroll_up));
			break;
		case 12:
			activity.scrollButton.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.arrow_scroll_down));
			break;
		}
		return false;
	}

}
