/*
 * Caches a series group row's name view for recycled rows.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.widget.TextView;

final class SeriesGroupHolder {
    TextView nameView;
}
