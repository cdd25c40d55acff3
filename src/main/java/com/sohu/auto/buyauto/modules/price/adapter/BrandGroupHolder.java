/*
 * Caches a brand group row's title view for reuse when rows are recycled.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.widget.TextView;

final class BrandGroupHolder {
    TextView titleView;
}
