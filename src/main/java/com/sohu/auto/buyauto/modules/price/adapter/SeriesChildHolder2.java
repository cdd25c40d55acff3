/*
 * Caches a model row's name and picture views for recycled rows.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SeriesChildHolder2 {
    TextView nameView;
    ImageView iconView;
}
