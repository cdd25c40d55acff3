/*
 * Handles the tap on an agent detail screen's call control. If the seller phone on the activity's
 * agencyerDetail is non-empty, it dials that number through ToastUtil.callPhone. If the number is
 * null or "", it shows a toast through the activity's activityHelper instead.
 */
package com.sohu.auto.buyauto.modules.im;

import android.text.TextUtils;
import android.view.View;

import com.sohu.auto.buyauto.util.ToastUtil;

final class AgencyerDetailCallListener implements View.OnClickListener {
    final AgencyerDetailActivity activity;

    AgencyerDetailCallListener(AgencyerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.agencyerDetail.sellerPhone)) {
            ToastUtil.callPhone(activity.context,
                    activity.agencyerDetail.sellerPhone);
        } else {
            activity.activityHelper.showToast("无法获得销售电话");
        }
    }
}
