/*
 * Dials the dealer from the dealer details screen. It shows a toast when the phone is empty, and
 * otherwise reports the call through sendCallRecord once dialing starts. Unlike
 * CallDealerListener, it logs no analytics event.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.text.TextUtils;
import android.view.View;

import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 打电话
 */
final class DealerCallListener implements View.OnClickListener {
    final DealerDetailsActivity activity;

    DealerCallListener(DealerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (TextUtils.isEmpty(activity.dealer.phone)) {
            ToastUtil.showToast(activity.context, "无法获得销售电话");
        } else {
            ToastUtil.callPhone(activity.context, activity.dealer.phone);
            activity.sendCallRecord();
        }
    }
}
