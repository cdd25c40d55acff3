/*
 * Click listener with an empty body. Setting it on a view makes taps there do nothing further.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    private final TabCarPriceActivity activity;

    EmptyClickListener(TabCarPriceActivity tabCarPriceActivity) {
        activity = tabCarPriceActivity;
    }

    public final void onClick(View view) {
        // 空点击事件吸收
    }
}
