package com.sohu.auto.buyauto.modules.im.cutprice;

import android.view.View;

import com.sohu.auto.buyauto.entitys.CutPriceMessage;
import com.sohu.auto.buyauto.modules.im.SendAcceptRecordActivity;
import com.sohu.auto.framework.network.RequestManager;

/**
 * Only attached when the order exists and enable is 1, so priceOrder is non-null here. The
 * voucher is requested through SendAcceptRecordActivity; in SysMessageActivity, which reuses the
 * adapter, the tap does nothing.
 */
final class CouponClickListener implements View.OnClickListener {
    final CutPriceMessageAdapter adapter;
    private final CutPriceMessage message;

    CouponClickListener(CutPriceMessageAdapter adapter, CutPriceMessage data) {
        this.adapter = adapter;
        this.message = data;
    }

    @Override
    public void onClick(View v) {
        if (!(this.adapter.activity instanceof SendAcceptRecordActivity))
            return;
        SendAcceptRecordActivity sendAcceptActivity = (SendAcceptRecordActivity) this.adapter.activity;
        // Passes both the application's user id and the RequestManager's user id.
        sendAcceptActivity.requestCoupon(this.message.priceOrder.quoteId, this.adapter.app.getBoundUserId(),
                RequestManager.getInstance().getUserId(), this.message.pid, this.message.manId);
    }
}
