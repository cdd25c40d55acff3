/*
 * Timer task that WebPageClient.onPageStarted schedules; each run posts message 4 to the shop
 * guide activity's handler.
 */
package com.sohu.auto.buyauto.modules.price;

import java.util.TimerTask;

/**
 * 页面加载计时任务，向Handler发送消息。
 */
final class PageLoadTimerTask extends TimerTask {
    /**
     * 导购文章回调对象。
     */
    final WebPageClient client;

    PageLoadTimerTask(WebPageClient client) {
        super();
        this.client = client;
    }

    @Override
    public void run() {
        client.activity.handler.sendEmptyMessage(4);
    }

}
