/*
 * Opens the car picker from HistoryFragment. It logs an analytics event, chooses the activity by
 * the app's quote-area check, starts it, and then applies a bottom-to-top enter animation.
 */
package com.sohu.auto.buyauto.modules.home2;

import android.content.Intent;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.modules.price.SelectCarActivity;
import com.sohu.auto.buyauto.modules.price.SelectCarBJActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 找车
 *
 */
final class FindCarAction extends ActivityAction {
    final HistoryFragment owner;

    FindCarAction(HistoryFragment fragment) {
        owner = fragment;
    }

    public final void onAction() {
        MobclickAgent.onEvent(owner.context, "B_FindHome_FindCar");

        Intent intent = new Intent();
        // isQuoteAreaAvailable() chooses SelectCarBJActivity; every other city gets SelectCarActivity.
        if(owner.app.isQuoteAreaAvailable()) {
            intent.setClass(owner.context, SelectCarBJActivity.class);
        } else {
            intent.setClass(owner.context, SelectCarActivity.class);
        }

        owner.startActivity(intent);
        // This must follow startActivity directly to replace that launch's transition.
        // getActivity() is non-null only while the fragment is attached.
        owner.getActivity().overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
    }
}
