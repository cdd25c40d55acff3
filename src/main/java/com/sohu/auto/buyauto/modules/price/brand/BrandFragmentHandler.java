/*
 * Handles BrandFragment's messages on the handler's looper: 7 hides the progress bar and toasts
 * msg.obj as a string, 10 only hides the bar, and 3 loads the application's hot brands, then
 * builds the list adapter.
 */
package com.sohu.auto.buyauto.modules.price.brand;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.util.ToastUtil;

final class BrandFragmentHandler implements Handler.Callback {
	final BrandFragment fragment;

	BrandFragmentHandler(BrandFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 7:
			fragment.progressBar.setVisibility(View.INVISIBLE);
			ToastUtil.showToast(fragment.getActivity(), (String)msg.obj);
			break;
		case 10:
			fragment.progressBar.setVisibility(View.INVISIBLE);
			break;
		case 3:
			fragment.app.hotBrands = fragment.app.loadHotBrands();
			fragment.setupAdapter();
		}
		
		return false;
	}
	
}
