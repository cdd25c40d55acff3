/*
 * Holds one car-style row's widgets so CarStyleListAdapter can rebind recycled rows without
 * repeated findViewById lookups.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

final class StyleViewHolder {
    TextView nameView;
    TextView quotePriceView;
    TextView guidePriceView;
    View bargainIcon;
    CheckBox checkBox;
}
