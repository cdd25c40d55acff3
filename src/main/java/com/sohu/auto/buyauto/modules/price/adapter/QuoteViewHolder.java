/*
 * Caches a quote row's price view for recycled list rows.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.widget.TextView;

final class QuoteViewHolder {
    TextView priceView;
}
