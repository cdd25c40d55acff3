/*
 * Call action for the quote detail screen. It records an analytics event and then either dials the
 * order's sales phone and submits a call log through QuoteDetailActivity.submitCallLog, or shows a
 * toast when there is no number.
 */
package com.sohu.auto.buyauto.modules.im;

import android.text.TextUtils;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

// 点击打电话
final class QuoteDetailCallAction extends ActivityAction {
    final QuoteDetailActivity activity;

    QuoteDetailCallAction(QuoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // The event is logged before the phone check, so taps made when there is no number are
        // counted too.
        MobclickAgent.onEvent(activity.context, "B_Call", "button");
        // isEmpty treats null and "" alike; only a real number dials and runs submitCallLog.
        if (!TextUtils.isEmpty(activity.cutPriceOrder.salesPhone)) {
            ToastUtil.callPhone(activity.context,
                    activity.cutPriceOrder.salesPhone);
            QuoteDetailActivity.submitCallLog(activity);
        } else {
            activity.activityHelper.showToast("无法获得销售电话");
        }
    }
}
