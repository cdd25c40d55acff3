/*
 * Opens the car style screen when a followed card's info area is clicked, after logging an
 * analytics event. It passes two views of the same style: a CarModel for the car type built by
 * AttentionAdapter.toCarModel, and a CarModelDetail for the style itself.
 */
package com.sohu.auto.buyauto.modules.quote.adapter;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.ConcernCarStyle;
import com.sohu.auto.buyauto.modules.price.CarStyleActivity;
import com.umeng.analytics.MobclickAgent;

final class StyleCardClickListener implements View.OnClickListener {

    private final ConcernCarStyle style;
    final AttentionAdapter owner;

    StyleCardClickListener(AttentionAdapter owner, ConcernCarStyle style) {
        this.owner = owner;
        this.style = style;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(owner.context, "B_Style_Card", "button");

        // The detail carries both ids: carModelId is the type id and tid is the style id. refPrice
        // is the guide price.
        CarModelDetail detail = new CarModelDetail();
        detail.refPrice = style.guidePrice;
        detail.brandName = style.brandName;
        detail.brandId = style.brandId;
        detail.carModelId = style.carTypeId;
        detail.carModelName = style.carTypeName;
        detail.tid = style.carStyleId;
        detail.tname = style.carStyleName;
        detail.logo = style.carPicUrl;
        detail.modelyear = style.year;

        Intent intent = new Intent(owner.context, CarStyleActivity.class);
        intent.putExtra("carModel", AttentionAdapter.toCarModel(style));
        intent.putExtra("carModelDetail", detail);

        // Started from the plain context, with no Activity cast and no request code.
        owner.context.startActivity(intent);
    }
}
