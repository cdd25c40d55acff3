/*
 * Passes the voucher string from a successful voucher application to the dealer selection screen's
 * handler as message 0, with the voucher in obj, so the follow-up work runs on the handler's
 * thread.
 */
package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.buyauto.protocol.order2.VoucherApplyResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * 
 * 
 * 申请优惠券成功后事件
 * 
 */
final class DealerSelectResultCallback implements ResultListener {
    DealerSelectResultCallback(DealerSelectActivity activity) {
        this.activity = activity;
    }

    public final void onTaskEnd(Response response) {
        String voucher = ((VoucherApplyResponse) response).voucher;
        activity.handler.sendMessage(activity.handler.obtainMessage(0, voucher));
    }

    private final DealerSelectActivity activity;
}
