/*
 * Caches the views of one brand child row so a recycled row skips repeated lookups.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class BrandChildHolder {
    TextView nameView;
    ImageView iconView;
    ImageView hotIconView;
    View indicatorView;
}
