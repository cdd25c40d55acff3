package com.sohu.auto.buyauto.modules.indent.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one inflated order row's views. It is stored as the row's tag so getView can reuse them.
 */
final class ViewHolder {

    final IndentAdapter adapter;

    TextView licenseFromView;

    FrameLayout abatedFlagLayout;

    ImageView voucherImageView;

    TextView indentStateHintView;

    TextView indentStateAffixView;

    TextView priceHintView;

    TextView priceAffixView;

    TextView newTextView;

    TextView dealerNumTextView;

    TextView indentNumTextView;

    TextView submitTimeTextView;

    TextView carModelTextView;

    TextView pricesTextView;

    TextView indentStateTextView;

    ViewHolder(IndentAdapter adapter) {
        this.adapter = adapter;
    }
}
