/*
 * Shows a web page inside the app, with back, forward, refresh/stop and close buttons under it.
 * onCreate reads the "url" intent extra and falls back to a fixed default page when the extra is
 * missing or empty. It also enables JavaScript, turns off caching and attaches BannerChromeClient
 * and BannerWebViewClient, each given this activity. Those clients work on the activity's
 * package-private fields, so the fields are state shared between the activity and its web clients.
 * Every toolbar button is handled by the single onClick switch on the view id.
 */
package com.sohu.auto.buyauto.modules.quote;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;

public class BannerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-private so the web clients, which hold this activity, can reach these views;
     * BannerChromeClient drives progressBar directly.
     */
    WebView webView;
    ImageButton prevButton;
    ImageButton nextButton;
    ImageButton refreshButton;
    private ImageButton closeButton;
    ProgressBar progressBar;
    private String url;
    /**
     * Decides what the refresh button does: while true it stops the load, clears itself and
     * restores the refresh icon; while false it reloads the page.
     */
    boolean loading;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_banner_closebutton:// 关闭按钮
                finish();
                overridePendingTransition(0, R.anim.activity_top_bottom_exit_anim_translate);

                break;
            case R.id.activity_banner_buttonpre:
                // Back and forward do nothing when the WebView history has no entry in that
                // direction.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.activity_banner_buttonnext:
                if (webView.canGoForward()) {
                    webView.goForward();
                }

                break;
            case R.id.activity_banner_buttonrefresh:
                if (loading) {
                    webView.stopLoading();
                    loading = false;
                    refreshButton.setImageResource(R.drawable.selector_activitybanner_refreshbtn);
                } else {
                    webView.reload();
                }
                break;

            default:
                break;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_banner);

        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
        }
        webView = (WebView) findViewById(R.id.activity_banner_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new BannerChromeClient(this));
        webView.setWebViewClient(new BannerWebViewClient(this));
        // LOAD_NO_CACHE makes every load, reload() included, come from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (url != null && !url.equals("")) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("http://www.homepage.example");
        }

        prevButton = (ImageButton) findViewById(R.id.activity_banner_buttonpre);
        nextButton = (ImageButton) findViewById(R.id.activity_banner_buttonnext);
        refreshButton = (ImageButton) findViewById(R.id.activity_banner_buttonrefresh);
        closeButton = (ImageButton) findViewById(R.id.activity_banner_closebutton);
        progressBar = (ProgressBar) findViewById(R.id.activity_banner_progressBar);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Both history buttons start disabled because a fresh WebView has no history yet.
        prevButton.setEnabled(false);
        nextButton.setEnabled(false);

    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

        // The back key closes the page outright instead of stepping back through web history,
        // which is only reachable through prevButton.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.activity_top_bottom_exit_anim_translate);
        }

        return super.onKeyDown(keyCode, event);
    }

}
