/*
 * Shows the toast naming the current city's dealers when message 0 arrives, on the looper of the
 * thread that created the handler.
 */
package com.sohu.auto.buyauto.modules.home2;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class LeftMenuHandler extends Handler {

	final LeftMenuFragment fragment;

	LeftMenuHandler(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(fragment.context, fragment.app.cityName + "的经销商为你服务");
			break;
		}
	}
}
