package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

/**
 * <p>
 * 
 * <pre>
 * Title:推荐车型
 * </pre>
 * 
 *         </p>
 */
final class RecommendCarItemClickListener extends ItemClickListener {
    final RecommendCarActivity activity;

    RecommendCarItemClickListener(RecommendCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View v, int i) {
        Intent intent = new Intent(activity, RecommendCarModelsActivity.class);
        // i indexes app.fastChoose directly; the title and models both come from that same
        // entry.
        intent.putExtra("title", activity.app.fastChoose.get(i).scopeTitle);
        intent.putExtra("carModels", activity.app.fastChoose.get(i).carModels);
        activity.startActivity(intent);
    }
}
