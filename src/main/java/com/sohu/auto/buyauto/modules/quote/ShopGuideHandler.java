/*
 * Updates the shop-guide screen from messages posted by the request callbacks. Message 2 adds a
 * CarEvaluationQuotationShopGuideView for the loaded articles, 3 reports that the car has no guide
 * data, and 4 shows an error text. Every handled case hides loadingView, cases 3 and 4 also show
 * emptyView, and other codes are ignored.
 */
package com.sohu.auto.buyauto.modules.quote;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.price.view.CarEvaluationQuotationShopGuideView;
import com.sohu.auto.buyauto.util.ToastUtil;

final class ShopGuideHandler extends Handler {
    final ShopGuideActivity activity;

    ShopGuideHandler(ShopGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 2:
            // A null or empty list only shows a toast and hides the loading view; emptyView is not
            // shown on this path.
            if (null != this.activity.articles && this.activity.articles.size() != 0) {
                LinearLayout guideLL = (LinearLayout) this.activity.findViewById(R.id.guide_ll);
                CarEvaluationQuotationShopGuideView quotationShopGuideView = new CarEvaluationQuotationShopGuideView(this.activity, null, this.activity.carTypeId);
                // setData is skipped when the newly built view already holds an articles list
                // after construction.
                if (null == quotationShopGuideView.articles)
                    quotationShopGuideView.setData(this.activity.articles, this.activity.sortId);
                guideLL.addView(quotationShopGuideView);
            } else
                ToastUtil.showToast(this.activity.context, "该车型暂无相关导购信息");
            this.activity.loadingView.setVisibility(View.GONE);
            break;
        case 3:
            ToastUtil.showToast(this.activity.context, "该车型暂无相关导购信息");
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.emptyView.setVisibility(View.VISIBLE);
            break;
        case 4:
            // msg.obj is the String that ShopGuideErrorCallback took from getMessage().
            ToastUtil.showToast(this.activity.context, (String) msg.obj);
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.emptyView.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }
}
