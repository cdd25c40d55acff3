/*
 * Holds a series row's name, price and image views, kept as the row view's tag.
 */
package com.sohu.auto.buyauto.modules.price;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 车系
 * 
 * */
final class SeriesConditionViewHolder {
    TextView nameView;
    TextView priceView;
    ImageView imageView;

    SeriesConditionViewHolder() {
    	
    }
}
