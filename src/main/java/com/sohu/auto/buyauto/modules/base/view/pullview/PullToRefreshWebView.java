/*
 * Puts a WebView in the pull-to-refresh base, treating the page as at its top when it is not
 * scrolled and at its bottom once the scroll offset reaches the scaled content height minus the
 * view's height.
 */
package com.sohu.auto.buyauto.modules.base.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * A WebView that can be pulled past the top or the bottom of its page.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView>
{
  public PullToRefreshWebView(Context context)
  {
    super(context);
  }

  public PullToRefreshWebView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  protected WebView createRefreshableView(Context context, AttributeSet attrs)
  {
    WebView webView = new WebView(context, attrs);
    webView.setId(View.NO_ID);
    return webView;
  }

  protected boolean isReadyForPullDown()
  {
    return this.refreshableView.getScrollY() == 0;
  }

  protected boolean isReadyForPullUp()
  {
    WebView webView = this.refreshableView;
    // getContentHeight is in CSS pixels, so it is scaled by screen density. For example, content
    // 1000 at density 2 is 2000 px, and with a view 800 px high a pull up is allowed from scrollY
    // 1200.
    float contentHeight = webView.getContentHeight() * getResources().getDisplayMetrics().density;
    return webView.getScrollY() >= Math.floor(contentHeight) - webView.getHeight();
  }
}
