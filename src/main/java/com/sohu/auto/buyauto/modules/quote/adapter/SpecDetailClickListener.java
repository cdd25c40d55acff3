/*
 * Logs a spec-details click, then opens the parameter screen for a followed car style, passing the
 * style's carStyleId as the "carStyleId" extra.
 */
package com.sohu.auto.buyauto.modules.quote.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.entitys.ConcernCarStyle;
import com.sohu.auto.buyauto.modules.quote.CarStyleParameterActivity;
import com.umeng.analytics.MobclickAgent;

final class SpecDetailClickListener implements View.OnClickListener {
    final AttentionAdapter owner;
    private final ConcernCarStyle carStyle;

    SpecDetailClickListener(AttentionAdapter adapter, ConcernCarStyle concernCarStyle){
        owner = adapter;
        this.carStyle = concernCarStyle;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(owner.context, "B_SpecDetails_Card", "button");
        // This screen is keyed by style id, while the shop guide uses the type id. The owner's
        // context must be an Activity for the cast below.
        Intent intent = new Intent(owner.context, CarStyleParameterActivity.class);
        intent.putExtra("carStyleId", carStyle.carStyleId);
        ((Activity)owner.context).startActivity(intent);
    }
}
