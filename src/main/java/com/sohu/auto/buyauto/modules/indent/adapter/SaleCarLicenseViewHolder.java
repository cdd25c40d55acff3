/*
 * Holds the child views of one license row so the adapter looks them up only once per inflated
 * row; it is stored as the row's tag and refilled on every bind.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

final class SaleCarLicenseViewHolder {

    final SaleCarLicenseAdapter adapter;

    TextView carModelText;

    TextView dickerText;

    TextView totalPriceText;

    TextView totalPriceHintText;

    TextView dickerHintText;

    TextView totalPriceAffixText;

    TextView dickerAffixText;

    TextView abateTimeText;

    FrameLayout abatedFlagLayout;

    ImageView preferentialVoucherImage;

    SaleCarLicenseViewHolder(SaleCarLicenseAdapter adapter) {
        this.adapter = adapter;
    }

}
