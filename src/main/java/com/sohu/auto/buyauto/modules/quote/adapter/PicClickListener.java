/*
 * Logs a picture-card click, then passes the tap on a followed car style to the owning adapter's
 * requestPicClasses along with the style's carTypeId.
 */
package com.sohu.auto.buyauto.modules.quote.adapter;

import android.view.View;

import com.sohu.auto.buyauto.entitys.ConcernCarStyle;
import com.umeng.analytics.MobclickAgent;

final class PicClickListener implements View.OnClickListener {
    final AttentionAdapter owner;
    private final ConcernCarStyle carStyle;

    PicClickListener(AttentionAdapter adapter, ConcernCarStyle concernCarStyle){
        owner = adapter;
        this.carStyle = concernCarStyle;
    }

    @Override
    public final void onClick(View v) {
        // The event is logged before the request, so it is recorded even if the request throws.
        MobclickAgent.onEvent(owner.context, "B_Pic_Card", "button");
        // The owner receives the type id and whatever toCarModel returns for this style.
        owner.requestPicClasses(carStyle.carTypeId, AttentionAdapter.toCarModel(carStyle));
    }
}
