/*
 * Carries out HomeActivity's UI updates on the handler's thread: 1 rebuilds the banners, 0
 * smooth-scrolls the pager to the Integer page in obj, and 6 shows the String in obj as a toast.
 * Returning false also lets Handler.handleMessage run.
 */
package com.sohu.auto.buyauto.modules.home;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class HomeHandlerCallback implements Handler.Callback {
	final HomeActivity activity;

	HomeHandlerCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.refreshBanners();
			break;
		case 0:
			int index = (Integer) msg.obj;
			activity.bannerPager.setCurrentItem(index, true);
			break;
		case 6:
			String message = (String) msg.obj;
			ToastUtil.showToast(activity.context, message);
			break;
		default:
		}
		return false;
	}

}
