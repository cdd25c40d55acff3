/*
 * Shows the password recovery page in a WebView with JavaScript on, alongside a progress bar and a
 * single button that acts as stop while loading and as refresh otherwise. The shared isLoading
 * flag and the button icon are kept in step by the callbacks. Page start and progress below 100
 * mark the page as loading and show the stop icon. Page finish and progress of 100 clear the flag
 * and show the refresh icon. The close button finishes with a slide-out animation, and a RESULT_OK
 * for request code 0 also closes the screen.
 */
package com.sohu.auto.buyauto.modules.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;

/**
 * 找回密码页面
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;
	
	ImageButton refreshButton;
	
	private ImageButton closeButton;
	
	ProgressBar progressBar;
	
	/**
	 * True while a page is loading. onClick reads it to decide between stopping and reloading.
	 */
	boolean isLoading;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login_forgetpassword);
		
		webView = (WebView) findViewById(R.id.activity_forgetpassword_webView);
		
		progressBar = (ProgressBar) findViewById(R.id.activity_forgetpassword_progressBar);
		
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.setWebChromeClient(new ForgetPasswordChromeClient());
		webView.setWebViewClient(new ForgetPasswordWebViewClient());
		
		webView.loadUrl("https://shop.example/app/passport/findpass.do");
		
		refreshButton = (ImageButton) findViewById(R.id.activity_forgetpassword_buttonrefresh);
		
		closeButton = (ImageButton) findViewById(R.id.activity_forgetpassword_closebutton);
		
		refreshButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}
		
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 is handled: a RESULT_OK from it closes this screen too. Every other
		// result just falls through to super.
		switch (requestCode) {
			case 0:
				if (resultCode == RESULT_OK) {
					finish();
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_forgetpassword_closebutton:
				this.finish();
				this.overridePendingTransition(0, R.anim.activity_top_bottom_exit_anim_translate);
			break;
			
			case R.id.activity_forgetpassword_buttonrefresh:
				// While loading, the button stops the page and resets the flag and icon at once
				// instead of waiting for a callback. Otherwise it reloads the current page, which
				// fires the start and progress callbacks again.
				if(isLoading)
				{
					webView.stopLoading();
					isLoading = false;
					refreshButton.setImageResource(R.drawable.selector_activitybanner_refreshbtn);
				}
				else
				{
					webView.reload();
				}
			break;
			
			default:
			break;
		}
	}

	private class ForgetPasswordChromeClient extends WebChromeClient
	{
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			
			progressBar.setProgress(newProgress * 100);
			
			// Progress of 100 counts as finished, just like onPageFinished, so whichever of the
			// two callbacks comes first ends the loading look.
			if(newProgress >= 100)
			{
				progressBar.setVisibility(View.GONE);
				isLoading = false;
				refreshButton.setImageResource(R.drawable.selector_activitybanner_refreshbtn);
				
			}
			else
			{
				progressBar.setVisibility(View.VISIBLE);
				isLoading= true;
				refreshButton.setImageResource(R.drawable.selector_activitybanner_closebtn);
			}
		}
	}
	
	
	private class ForgetPasswordWebViewClient extends WebViewClient
	{
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			isLoading = true;
			progressBar.setVisibility(View.VISIBLE);
			refreshButton.setImageResource(R.drawable.selector_activitybanner_closebtn);
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			isLoading = false;
			progressBar.setVisibility(View.GONE);
			refreshButton.setImageResource(R.drawable.selector_activitybanner_refreshbtn);
		}
		
		/**
		 * On a load error the bar is hidden and the icon goes back to refresh; isLoading is left
		 * as the other callbacks set it.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			refreshButton.setImageResource(R.drawable.selector_activitybanner_refreshbtn);
			progressBar.setVisibility(View.GONE);
		}
		
	}
	
}
