package com.sohu.auto.buyauto.modules.bargain;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.Bargain;
import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

import java.util.ArrayList;

final class SiftErrorCallback implements TaskCallback {
    final SiftBargainListActivity activity;

    private final boolean isMore;

    SiftErrorCallback(SiftBargainListActivity siftBargainListActivity, boolean isMore) {
        this.activity = siftBargainListActivity;
        this.isMore = isMore;
    }

    @Override
    public final void onFinished(ErrorResponse errorResponse, RequestTask requestTask) {
        // A null response sends nothing. Other codes than no-data show the error text.
        if (errorResponse != null && errorResponse.getCode() == 100005) {// 无数据
            // On a first load, zeroing the total makes the handler show the empty state. On
            // load-more the total stays.
            if (!this.isMore) {
                this.activity.resultCount = 0;
            }

            // 发送数据到页面
            Message message = this.activity.handler.obtainMessage(0);

            // 添加数据
            Bundle data = new Bundle();
            // An empty list is posted with the "isMore" flag, so on load-more the handler keeps
            // its list.
            data.putSerializable("bargains", new ArrayList<Bargain>());
            data.putBoolean("isMore", this.isMore);

            message.setData(data);

            this.activity.handler.sendMessage(message);
        } else if (errorResponse != null) {
            // A failed load-more gives its page back, so the next load-more asks for it again.
            if (this.isMore) {
                this.activity.pageIndex--;
            }
            // Message 6 shows a toast and ends the refresh indicator.
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(6, errorResponse.getMessage()));
        }
    }
}
