/*
 * Acts on the brand screen's handler messages to steer its secondary fragment: 0 gives it the
 * loaded series list and brand name and shows them, toasting when the brand has no models, and 7
 * toasts the message text and puts the fragment in its error state.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 
 * <p>
 * 
 * <pre>
 * Title:品牌fragment
 * </pre>
 * 
 * <pre>
 * Description:控制二级fragment显示内容
 * </pre>
 * 
 * </p>
 */
final class BrandFragmentMessageHandler implements Handler.Callback {
    final BrandFragmentActivity activity;

    BrandFragmentMessageHandler(BrandFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.secondaryFragment.setSeries(activity.seriesList,
                    activity.brandName);
            activity.secondaryFragment.showSeriesIfAvailable();
            if (!activity.secondaryFragment.showSeriesIfAvailable()) {
                ToastUtil.showToast(activity, "该品牌暂无车型信息");
            }

            break;

        case 7:
            ToastUtil.showToast(activity, (String) msg.obj);
            activity.secondaryFragment.showError();
            break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
