/*
 * Handles SeriesFragment's messages on the handler's looper: 0 toasts msg.obj as a string, 2
 * switches the fragment to its error view, and any other code is ignored.
 */
package com.sohu.auto.buyauto.modules.price.brand;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class SeriesFragmentHandler implements Handler.Callback {
	final SeriesFragment seriesFragment;

	SeriesFragmentHandler(SeriesFragment seriesFragment) {
		this.seriesFragment = seriesFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(seriesFragment.getActivity(), (String) msg.obj);
			break;
		case 2://加载出错
			seriesFragment.showError();
			break;
		default:
			break;
		}
		return false;
	}
}
