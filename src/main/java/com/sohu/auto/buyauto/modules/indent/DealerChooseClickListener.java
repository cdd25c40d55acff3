package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 
 * 经销商选择按钮点击后事件
 * 
 */
final class DealerChooseClickListener implements View.OnClickListener {
    DealerChooseClickListener(DealerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The event is logged before the request, so it counts taps, not successful choices.
        MobclickAgent.onEvent(activity.context, "B_BeChosenDealer_Choose", "button");
        // Sends the user id, the bound phone (RequestManager keeps it as its user id), and the offer id
        // and rid of the dealer currently shown.
        DealerSelectActivity.requestSelectDealer(activity, activity.app.getBoundUserId(), RequestManager.getInstance().getUserId(), activity.dealer.offerId,
                activity.dealer.rid);
    }

    private final DealerSelectActivity activity;
}
