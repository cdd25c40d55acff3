/*
 * When the filter popup of the sift bargain list closes, hides the dim mask behind it and has the
 * activity reset its filter header views.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final SiftBargainListActivity activity;

    PopupDismissListener2(SiftBargainListActivity siftBargainListActivity) {
        this.activity = siftBargainListActivity;
    }

    @Override
    public final void onDismiss() {
        // 关闭遮罩层
        this.activity.maskView.setVisibility(View.GONE);

        this.activity.resetFilterViews();
    }
}
