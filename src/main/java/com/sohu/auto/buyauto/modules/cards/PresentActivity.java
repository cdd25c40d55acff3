/*
 * Titles the screen as a gift pack and hands page progress and navigation to
 * PresentWebChromeClient and PresentWebViewClient. The title-bar back button uses
 * PresentBackListener. The back key first steps back through WebView history.
 */
package com.sohu.auto.buyauto.modules.cards;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;

/**
 * Shows app.region in a WebView with JavaScript enabled and caching off.
 */
public class PresentActivity extends BaseActivity {

	private TitleNavBar3View titleBar;
	private WebView webView;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_present);

		titleBar = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);

		titleBar.setLeftButton("", R.drawable.title_back_xml, new PresentBackListener(this));
		titleBar.setTitle("大礼包", -1);
		webView = (WebView) findViewById(R.id.activity_banner_webView);
		progressBar = (ProgressBar) findViewById(R.id.activity_banner_progressBar);

		webView.getSettings().setJavaScriptEnabled(true);

		webView.setWebChromeClient(new PresentWebChromeClient(this, (byte) 0));
		webView.setWebViewClient(new PresentWebViewClient(this, (byte) 0));

		// The cache mode is set before loadUrl, so even the first load bypasses the cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.loadUrl(app.region);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Back goes to the previous page while any history remains, and finishes only when none is
		// left. Other keys get the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& webView.canGoBack()) {
			webView.goBack();
		} else if ((keyCode == KeyEvent.KEYCODE_BACK) && !webView.canGoBack()) {
			finish();
		} else {
			handled = super.onKeyUp(keyCode, event);
		}
		return handled;
	}
}
