/*
 * Keeps navigation inside the message-detail WebView: each link the page asks to open is loaded
 * into activity.webView. The page-start hook only defers to the default behaviour.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MessageDetailWebViewClient extends WebViewClient {
	final MessageDetailActivity activity;

	/**
	 * MessageDetailActivity
	 * 
	 * @param activity
	 */
	MessageDetailWebViewClient(MessageDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * 开始加载网页
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	/**
	 * 在当前WebView中加载链接
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webView.loadUrl(url);
		// Returning true tells the WebView that the URL is handled here, so it is not passed on to
		// another app.
		return true;
	}
}
