/*
 * Dials the dealer from the certificate details screen and shows a toast instead when there is no
 * phone number. After dialing, it reports the call through the activity.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.text.TextUtils;
import android.view.View;

import com.sohu.auto.buyauto.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 打电话按钮
 */
final class CallDealerListener implements View.OnClickListener {

    final CertificateDetailsActivity activity;

    CallDealerListener(CertificateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // isEmpty covers both a null and a zero-length phone, so neither reaches callPhone.
        if (TextUtils.isEmpty(activity.dealer.phone)) {
            ToastUtil.showToast(activity.context, "无法获得销售电话");
        } else {
            MobclickAgent.onEvent(activity.context, "B_PriceCoupon_Call",
                    "button");
            ToastUtil.callPhone(activity.context, activity.dealer.phone);
            // This runs only in the dialing branch, so a call record goes out only when a number
            // existed.
            activity.sendCallRecord();
        }
    }
}
