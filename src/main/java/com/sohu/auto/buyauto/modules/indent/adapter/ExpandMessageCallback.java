/*
 * Handles expandHandler messages on its Looper thread. Code 0 refreshes the list, 1 marks the row
 * given in obj as expanded and then refreshes, and 6 shows obj as a toast.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class ExpandMessageCallback implements Handler.Callback {
	final ExpandCarModelAdapter adapter;

	ExpandMessageCallback(ExpandCarModelAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// 刷新列表
			adapter.notifyDataSetChanged();
			break;
		case 1:// 展开 obj 所指位置的车款
			// obj holds the row position boxed by obtainMessage, so its text parses back to the
			// index.
			final int target = Integer.parseInt(msg.obj.toString());
			adapter.expandModels.get(target).expandState = 1;
			adapter.notifyDataSetChanged();
			break;
		case 6:// 提示 obj 中的文字
			ToastUtil.showToast(adapter.context, msg.obj.toString());
			break;
		default:
			break;
		}
		return false;
	}
}
