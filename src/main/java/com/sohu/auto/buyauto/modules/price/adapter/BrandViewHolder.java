/*
 * Caches a brand row's name and icon views for recycled list rows.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BrandViewHolder {
    TextView nameView;
    ImageView iconView;
}
