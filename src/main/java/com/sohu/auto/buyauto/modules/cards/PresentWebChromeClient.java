/*
 * Mirrors the WebView's page load progress on the activity's progressBar. At 100 the bar is
 * hidden. Below 100 the bar is shown again if it was hidden, set to the new value, and redrawn.
 */
package com.sohu.auto.buyauto.modules.cards;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PresentWebChromeClient extends WebChromeClient {

	final PresentActivity activity;

	private PresentWebChromeClient(final PresentActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte parameter is ignored, and this constructor only delegates to the private one.
	 */
	PresentWebChromeClient(final PresentActivity activity, final byte unused) {
		this(activity);
	}

	@Override
	public final void onProgressChanged(final WebView view, final int newProgress) {
		if (newProgress == 100) {
			this.activity.progressBar.setVisibility(View.GONE);// 加载完网页进度条消失
		} else {
			if (this.activity.progressBar.getVisibility() == View.GONE) {
				this.activity.progressBar.setVisibility(View.VISIBLE);// 开始加载网页时显示进度条
			}
			// 更新进度
			this.activity.progressBar.setProgress(newProgress);
			// postInvalidate queues a redraw and may be called from any thread.
			this.activity.progressBar.postInvalidate();
		}
		super.onProgressChanged(view, newProgress);
	}

}
