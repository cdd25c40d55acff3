/*
 * Logs a guide-card click, then opens the shopping guide screen for a followed car style, passing
 * the style's carTypeId as the "carTypeId" extra.
 */
package com.sohu.auto.buyauto.modules.quote.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.entitys.ConcernCarStyle;
import com.sohu.auto.buyauto.modules.quote.ShopGuideActivity;
import com.umeng.analytics.MobclickAgent;

final class ShopGuideClickListener implements View.OnClickListener {
    final AttentionAdapter owner;
    private final ConcernCarStyle carStyle;

    ShopGuideClickListener(AttentionAdapter adapter, ConcernCarStyle concernCarStyle){
        owner = adapter;
        this.carStyle = concernCarStyle;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(owner.context, "B_Guide_Card", "button");
        // The owner's context is cast to Activity to start the screen, so the adapter must hold an
        // Activity context, or the cast throws.
        Intent intent = new Intent(owner.context, ShopGuideActivity.class);
        intent.putExtra("carTypeId", carStyle.carTypeId);
        ((Activity)owner.context).startActivity(intent);
    }
}
