/*
 * Opens the clicked article in a detail activity, labelled by the view's article kind, when a
 * click is allowed.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.entitys.Article;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;
import com.sohu.auto.buyauto.modules.price.CarEvaluationQuotationShopGuideActivity;

final class ArticleItemClickListener extends ItemClickListener {

    final CarEvaluationQuotationShopGuideView view;

    ArticleItemClickListener(CarEvaluationQuotationShopGuideView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Clicks open an article only when there is no viewFlow or when its isClickEnabled() returns true.
        if (view.viewFlow == null || view.viewFlow.isClickEnabled()) {
            // position indexes the view's adapter directly, and its item must be an Article.
            Article article = (Article) view.adapter.getItem(position);
            // 跳转到文章详情
            Intent intent = new Intent(view.activity, CarEvaluationQuotationShopGuideActivity.class);
            // The whole Article goes in as an extra, so the detail screen needs no new request to
            // show it.
            intent.putExtra("Article", article);
            // 插入title
            switch (view.articleKind) {
            case 1:
                intent.putExtra("title", "汽车评测");
                break;
            case 2:
                intent.putExtra("title", "车市行情");
                break;
            case 3:
                intent.putExtra("title", "选车导购");
                break;
            default:
                break;
            }
            view.activity.startActivity(intent);
        }

    }
}
