package com.sohu.auto.buyauto.modules.im;

import java.util.TimerTask;

final class QuoteDetailRefreshTask extends TimerTask {
    final QuoteDetailActivity activity;

    QuoteDetailRefreshTask(QuoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer thread; message 1 calls hideLoading on the handler thread.
        activity.handler.sendEmptyMessage(1);
    }
}
