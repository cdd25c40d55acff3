/*
 * Handles a failed national ranking request and picks a handler message by error code and by
 * whether the request was a first load or a load-more. Code 100005 means no data: a load-more
 * shows a no-more toast, and a first load shows the empty view. Any other code shows a toast on
 * load-more, or the error view on a first load.
 */
package com.sohu.auto.buyauto.modules.bargain;

import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskCallback;

final class NationalRankingErrorCallback implements TaskCallback {
    final NationalSaleRankingActivity activity;

    /**
     * True when this request fetched a further page rather than the first one.
     */
    private final boolean isMore;

    NationalRankingErrorCallback(NationalSaleRankingActivity nationalSaleRankingActivity, boolean isMore) {
        this.activity = nationalSaleRankingActivity;
        this.isMore = isMore;
    }

    @Override
    public final void onFinished(ErrorResponse errorResponse, RequestTask requestTask) {
        if (errorResponse != null) {
            if (errorResponse.getCode() == 100005) {// 无数据
                if (this.isMore) {
                    this.activity.handler.sendMessage(this.activity.handler.obtainMessage(4, "暂无更多信息"));
                }
                else {
                    this.activity.handler.sendEmptyMessage(3);
                }
            }
            else {
                if (this.isMore) {
                    // The failed page is given back, so the next load-more asks for it again.
                    this.activity.pageIndex--;
                    this.activity.handler.sendMessage(this.activity.handler.obtainMessage(4, "暂时无法获得数据，请稍后重试"));
                }
                else {
                    this.activity.handler.sendEmptyMessage(5);
                }
            }
        }
    }
}
