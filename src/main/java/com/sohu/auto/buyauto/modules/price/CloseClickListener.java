/*
 * Closes the shop guide article screen by finishing CarEvaluationQuotationShopGuideActivity when
 * the close button is tapped.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

/**
 * 关闭导购界面按钮的点击监听器，保存并提供按钮点击事件的回调方法。
 */
final class CloseClickListener implements View.OnClickListener {
    /**
     * 当前Activity。
     */
    final CarEvaluationQuotationShopGuideActivity activity;

    CloseClickListener(CarEvaluationQuotationShopGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No result is set before finishing, so a caller waiting for a result gets the default.
        activity.finish();
    }

}
