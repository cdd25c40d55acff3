/*
 * Sends every download that the detail page's WebView starts to the system as a view intent for
 * its URL, so another app fetches or shows it. The user agent, disposition, type and length are
 * ignored.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 下载事件的监听者：WebView不能下载的链接交给系统打开
 */
final class MessageDetailDownloadListener implements DownloadListener {
    final MessageDetailActivity activity;

    MessageDetailDownloadListener(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
