package com.sohu.auto.buyauto.modules.quote;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.bargain.BargainDetailActivity;

final class BannerWebViewClient extends WebViewClient {
    /**
     * Owning activity; its webView, buttons and loading flag are read and written directly from
     * these callbacks.
     */
    final BannerActivity activity;

    BannerWebViewClient(BannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        Log.d("test", "onLoadResource--------webView.canGoBack():" + this.activity.webView.canGoBack() + " webView.canGoForward():"
                + this.activity.webView.canGoForward());

        // This runs for each resource, so the buttons are refreshed many times per page, always
        // from activity.webView rather than the webView argument.
        if (this.activity.webView.canGoBack()) {
            this.activity.prevButton.setEnabled(true);
        } else {
            this.activity.prevButton.setEnabled(false);
        }
        if (this.activity.webView.canGoForward()) {
            this.activity.nextButton.setEnabled(true);
        } else {
            this.activity.nextButton.setEnabled(false);
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        this.activity.loading = false;
        this.activity.refreshButton.setImageResource(R.drawable.selector_activitybanner_refreshbtn);
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        this.activity.loading = true;
        this.activity.refreshButton.setImageResource(R.drawable.selector_activitybanner_stopbtn);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // 如果结束为.apk就用Android系统的浏览器下载
        if (url.endsWith(".apk")) {
            // The match is case-sensitive, so a link ending in .APK falls through to the last
            // branch.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.activity.startActivity(intent);
        } else if (url.startsWith("mcb://")) {
            String[] params = url.split("[?]");
            String action = params[0].replace("mcb://", "");
            String att[] = params.length > 1 ? params[1].split("&") : new String[] {""};
            String type = att[0].replace("action=", "");
            if (action.equals("bargainCarList") && type.equals("detail")) {
                try {
                    Intent intent = new Intent(this.activity, BargainDetailActivity.class);
                    Quote quote = new Quote();
                    quote.quoteId = att[1].replace("grouponId=", "");
                    quote.stock = att[2].replace("stock=", "");
                    quote.quotePrice = att[3].replace("dicker=", "");
                    quote.carPic = att[4].replace("carPicUrl=", "");
                    intent.putExtra("quote", quote);
                    this.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            this.activity.webView.loadUrl(url);
        }
        return true;
    }
}
