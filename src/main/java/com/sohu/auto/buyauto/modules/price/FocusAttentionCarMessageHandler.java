/*
 * Handles two messages for FocusAttentionCarActivity. Message 3 reloads hotBrands from local
 * storage and sets up the adapter again. Message 7 shows the String in msg.obj as a toast.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class FocusAttentionCarMessageHandler implements Handler.Callback {
	
	final FocusAttentionCarActivity activity;

	FocusAttentionCarMessageHandler(FocusAttentionCarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		// 取消收藏的处理
		case 3:
			// 重新进行本地数据加载
			this.activity.app.hotBrands = this.activity.app.loadHotBrands();
			// 重新加载数据列表
			this.activity.setupAdapter();
			break;
		case 7:
			ToastUtil.showToast(this.activity.context,
					(String) msg.obj);
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

}
