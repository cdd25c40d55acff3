/*
 * Keeps gender and the text colours of the two gender buttons in step with a single checked state:
 * checked selects male and unchecked selects female.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.widget.CompoundButton;

import com.sohu.auto.buyauto.R;

final class SexCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AskPriceActivity activity;

    SexCheckListener(AskPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Gender 0 is the male choice and 1 is female. Both buttons are recoloured each time,
            // so exactly one of them shows white.
            activity.gender = 0;
            activity.maleButton.setTextColor(activity.context.getResources().getColor(R.color.white));
            activity.femaleButton.setTextColor(activity.context.getResources().getColor(R.color.text_color_sex_unselected));
        } else {
            activity.gender = 1;
            activity.femaleButton.setTextColor(activity.context.getResources().getColor(R.color.white));
            activity.maleButton.setTextColor(activity.context.getResources().getColor(R.color.text_color_sex_unselected));
        }
    }
}
