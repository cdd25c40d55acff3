/*
 * Drives FocusSeriesNewActivity's list states from handler messages. Message 0 fills the adapter
 * when seriesList has entries and otherwise shows the empty view. Message 1 shows the String in
 * msg.obj as a toast and then shows the empty view. Message 2 opens the car model popup. Loading
 * is hidden for messages 0 and 1 but not for 2.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.util.ToastUtil;

final class FocusSeriesNewMessageHandler implements Handler.Callback {
	
	final FocusSeriesNewActivity activity;
	
	FocusSeriesNewMessageHandler(FocusSeriesNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		// 加载车系列表
		case 0:
			// A null or empty list shows emptyView and also calls hideLoading.
			if (this.activity.seriesList != null
					&& this.activity.seriesList.size() != 0) {
				// 数据加载
				this.activity.initAdapter();
				// 隐藏加载控件
				this.activity.hideLoading();
				// 隐藏空列表提示
				this.activity.emptyView.setVisibility(View.GONE);
			} else {
				// 隐藏加载控件
				this.activity.hideLoading();
				// 显示空的列表
				this.activity.emptyView.setVisibility(View.VISIBLE);
			}
			break;
		// 消息提示处理
		case 1:
			// Whatever the text, the empty view is shown after the toast, so this message always
			// ends with an empty list.
			ToastUtil
					.showToast(this.activity.context, (String) msg.obj);
			// 隐藏加载控件
			this.activity.hideLoading();
			// 显示空的列表
			this.activity.emptyView.setVisibility(View.VISIBLE);
			break;
		// 进行二次加载处理
		case 2:
			// 加载车系列表
			this.activity.showCarModelPopup();
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
