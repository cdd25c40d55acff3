/*
 * Caches one style row's name, cut-price badge and price views for reuse.
 */
package com.sohu.auto.buyauto.modules.home.adapter;

import android.widget.TextView;

public final class DetailViewHolder {

    public TextView carStyleName;

    public TextView cutPrice;

    public TextView carStylePrice;
}
