/*
 * When a sift bargain request succeeds, stores the server total on the activity. It then posts
 * message 0 with the returned bargains and the isMore flag in a Bundle, and the message handler
 * appends to the list or replaces it.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.protocol.bargain.BargainListResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class SiftListCallback implements ResultListener {
    final SiftBargainListActivity activity;

    private final boolean isMore;

    SiftListCallback(SiftBargainListActivity siftBargainListActivity, boolean isMore) {
        this.activity = siftBargainListActivity;
        this.isMore = isMore;
    }

    @Override
    public final void onTaskEnd(Response response) {
        BargainListResponse bargainListResponse = (BargainListResponse) response;

        // resultCount is set here, before the message is handled, so the handler's empty check and
        // the next load-more guard both see the new total.
        this.activity.resultCount = bargainListResponse.total;

        // 发送数据到页面
        Message message = this.activity.handler.obtainMessage(0);

        // 添加数据
        Bundle data = new Bundle();
        // The handler reads isMore with a default of false, so a missing flag means replace.
        data.putBoolean("isMore", this.isMore);
        data.putSerializable("bargains", bargainListResponse.bargains);

        message.setData(data);

        this.activity.handler.sendMessage(message);
    }
}
