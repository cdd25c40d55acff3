/*
 * Mirrors WebView load progress on the progress bar of the ForgetPasswordActivity held by this
 * client, hiding the bar once a load completes.
 */
package com.sohu.auto.buyauto.modules.login;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 
 * 负责在进度条上显示网页的加载进度.
 * 
 */
final class ForgetPasswordChromeClient extends WebChromeClient {
	final ForgetPasswordActivity forgetPasswordActivity;

	/**
	 * 
	 * 设置进度条的位置. 进度等于100时隐藏进度条，否则显示进度条并更新进度.
	 */
	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		Log.d("test", "onProgressChanged--------newProgress==" + newProgress);

		if (newProgress == 100) {
			forgetPasswordActivity.progressBar.setVisibility(View.GONE);
		} else {
			// Only a hidden bar is made visible again, so a later load reappears: a page that
			// reached 100 hides the bar, and a new load at 10 shows it at 10.
			if (forgetPasswordActivity.progressBar.getVisibility() == View.GONE) {
				forgetPasswordActivity.progressBar.setVisibility(View.VISIBLE);
			}
			forgetPasswordActivity.progressBar.setProgress(newProgress);
			forgetPasswordActivity.progressBar.postInvalidate();
		}
		super.onProgressChanged(view, newProgress);
	}

	ForgetPasswordChromeClient(ForgetPasswordActivity forgetPasswordActivity2) {
		super();
		forgetPasswordActivity = forgetPasswordActivity2;
	}
}
