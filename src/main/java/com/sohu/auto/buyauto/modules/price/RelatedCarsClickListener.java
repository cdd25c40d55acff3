/*
 * Logs an analytics event chosen from the article title, then opens InvolveCarModelActivity with
 * the article's related model ids.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 相关车型的点击监听器，保存并提供相关车型点击事件的回调方法。
 */
final class RelatedCarsClickListener implements View.OnClickListener {
    /**
     * 当前Activity。
     */
    final CarEvaluationQuotationShopGuideActivity activity;

    RelatedCarsClickListener(CarEvaluationQuotationShopGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty covers both null and empty titles; such titles skip logging, but the
        // page still opens.
        if (!TextUtils.isEmpty(activity.title)) {
            // The first match wins: a title containing both 评测 and 行情 logs only the evaluation
            // event, and a title with none of the three words logs nothing.
            if (activity.title.contains("评测")) {
                MobclickAgent.onEvent(activity.context, "B_EvaluationDetails_RelatedCars",
                        "button");
            } else if (activity.title.contains("行情")) {
                MobclickAgent.onEvent(activity.context, "B_MKTPriceDetails_RelatedCars",
                        "button");
            } else if (activity.title.contains("导购")) {
                MobclickAgent.onEvent(activity.context, "B_ShopGuideDetails_RelatedCars",
                        "button");
            }
        }

        Intent intent = new Intent(activity.context, InvolveCarModelActivity.class);
        // article must be non-null, since its modelIds are read and passed under the modelIds key.
        intent.putExtra("modelIds", activity.article.modelIds);
        activity.startActivity(intent);
    }

}
