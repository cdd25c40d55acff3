/*
 * Tracks page loads for ForgetPasswordActivity and routes link clicks. Page start and finish flip
 * the activity's isLoading flag and swap the refresh button between a stop image and a refresh
 * image. Link handling sends sms: links to an SMS app.
 */
package com.sohu.auto.buyauto.modules.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sohu.auto.buyauto.R;

/**
 * 
 * 此类为类WebView的浏览器/超链接http请求负责的拦截封装类，它通过给浏览器指定一个WebViewClient，让浏览器的一切处理都交由开发者处理.
 * 
 */
final class ForgetPasswordWebViewClient extends WebViewClient {
	final ForgetPasswordActivity forgetPasswordActivity;

	@Override
	public final void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The flag and the button image change together, so the image always matches isLoading
		// after each callback.
		forgetPasswordActivity.isLoading = false;
		forgetPasswordActivity.refreshButton.setImageResource(R.drawable.selector_activitybanner_refreshbtn);
	}

	/**
	 * 
	 * 当页面开始加载的时候，会自动调用这个方法.
	 */
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		forgetPasswordActivity.isLoading = true;
		forgetPasswordActivity.refreshButton.setImageResource(R.drawable.selector_activitybanner_stopbtn);
	}

	/**
	 * 
	 * 超链接、重定向等请求，会触发这个函数. sms链接交给短信应用处理，其余链接在当前WebView中加载.
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("sms:")) {
			// Every "sms" in the URL becomes "smsto", so "sms:123" turns into "smsto:123" for
			// ACTION_SENDTO.
			Uri smsToUri = Uri.parse(url.replace("sms", "smsto"));
			Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
			forgetPasswordActivity.startActivity(intent);
		} else {
			view.loadUrl(url);// 在当前的webview中跳转到新的url
		}
		// Returning true stops the WebView's own handling, so the loadUrl call above is what loads
		// ordinary links.
		return true;
	}

	ForgetPasswordWebViewClient(ForgetPasswordActivity forgetPasswordActivity2) {
		super();
		forgetPasswordActivity = forgetPasswordActivity2;
	}
}
