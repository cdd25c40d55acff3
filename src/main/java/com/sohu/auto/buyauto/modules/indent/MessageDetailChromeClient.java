/*
 * Shows the message-detail screen's wait layout while its WebView loads, and hides it once
 * progress reaches 100.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class MessageDetailChromeClient extends WebChromeClient {
	final MessageDetailActivity activity;

	/**
	 * MessageDetailChromeClient
	 * 
	 * @param activity
	 */
	MessageDetailChromeClient(MessageDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * 获得网页加载百分比
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			// INVISIBLE hides the wait layout but keeps its space in the layout; any progress
			// value below 100 shows it again.
			activity.waitLayout.setVisibility(View.INVISIBLE);
		} else {
			activity.waitLayout.setVisibility(View.VISIBLE);
		}
		super.onProgressChanged(view, newProgress);
	}

}
