/*
 * Closes the message-detail screen: any click on the view this listener is set on finishes
 * MessageDetailActivity.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

/**
 * 关闭点击监听
 * 
 */
final class MessageDetailCloseListener implements View.OnClickListener {
	final MessageDetailActivity activity;

	/**
	 * 关闭点击监听
	 * 
	 * @param activity
	 *            MessageDetailActivity
	 */
	MessageDetailCloseListener(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
