/*
 * Loads each clicked link URL into the same WebView, so links are not handed off to another app.
 */
package com.sohu.auto.buyauto.modules.cards;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PresentWebViewClient extends WebViewClient {

	final PresentActivity activity;

	private PresentWebViewClient(final PresentActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is unused; it only routes to the private constructor.
	 */
	PresentWebViewClient(final PresentActivity activity, final byte unused) {
		this(activity);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		view.loadUrl(url);
		return false;// 当点击链接后是否跳转到新页面
	}

}
