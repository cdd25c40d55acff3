/*
 * Shows one inbox message as a web page. onCreate reads the page address from the "URL" extra,
 * sets up the title bar and loads the page into a WebView. Page events, browser-chrome events and
 * downloads are handled by separate classes that receive this activity, and waitLayout is left
 * package-visible for them. The back key steps through the WebView's history before closing the
 * screen.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;

/**
 * 收件箱消息明细
 */
public class MessageDetailActivity extends BaseActivity {

    /**
     * 包含网页视图
     */
    WebView webView;

    /**
     * 等待布局
     */
    ViewGroup waitLayout;

    /**
     * 消息的URL
     */
    private String url;

    /**
     * Activity被创建时的回调，onCreate方法只会被调用一次
     * 
     * @param savedInstanceState
     *            要恢复原先已经保存的参数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_message_detail);

        // The extra "URL" is cast to String and passed to loadUrl unchanged.
        this.url = (String) this.getSerializableExtra2("URL");
        /*
         * 自定义的标题导航
         */
        TitleNavBarView titleNavBar = (TitleNavBarView) findViewById(R.id.inboxTitleNavBarView);
        titleNavBar.showMessage("收件箱");
        titleNavBar.setCancelButton("", new MessageDetailCloseListener(this));// 关闭按钮
        // Only the cancel button is kept on the title bar; the OK button is hidden.
        titleNavBar.setOkVisibility(View.GONE);

        waitLayout = (ViewGroup) findViewById(R.id.waitLayout);

        // 找到网页视图
        webView = (WebView) findViewById(R.id.message_detail);
        // Scrollbars are drawn over the page content inside the padding, so they take no layout
        // width.
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // A transparent WebView background lets the layout behind it show through until the page
        // paints.
        webView.setBackgroundColor(Color.TRANSPARENT);
        // 从url中获取数据
        webView.loadUrl(this.url);
        // 默认的Chrome功能
        webView.setWebChromeClient(new MessageDetailChromeClient(this));
        // 用来处理当网页某种事情（加载网页，访问历史记录）发生时，用来辅助View处理的。
        webView.setWebViewClient(new MessageDetailWebViewClient(this));
        // 下载事件的监听者
        webView.setDownloadListener(new MessageDetailDownloadListener(this));
    }

    /**
     * 按键事件的处理
     * 
     * @param keyCode
     *            按键代号
     * @param event
     *            键盘事件
     * @return 处理是否成功
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // The back key is always consumed and true is returned, so BaseActivity never sees it. The
        // page goes back one history entry if it can; otherwise the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果还能回退
            if (webView.canGoBack()) {
                // 回退一个历史记录
                webView.goBack();
            } else {
                // 关闭Activity
                this.finish();
            }
            ret = true;
        } else {
            // 执行原来的处理
            ret = super.onKeyDown(keyCode, event);
        }
        // 返回处理结果
        return ret;
    }

    /**
     * 当Activity暂停的时候的回调方法
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 当Activity开始运行的时候的回调方法
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
