/*
 * Keeps GlobalSetActivity's buy-car-type choice in step with its radio pair and saves it. In the
 * shown code only the first button of the pair (buyTypeXcButton) has this listener. Checked gives
 * "0", with that button's text white and the other black. Unchecked gives "1", with the colours
 * swapped.
 */
package com.sohu.auto.buyauto.modules.init;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.sohu.auto.buyauto.R;

final class BuyCarTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GlobalSetActivity activity;

    BuyCarTypeCheckListener(GlobalSetActivity globalSetActivity) {
        activity = globalSetActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.buyCarType = "0";
            activity.buyTypeXcButton.setTextColor(activity.context.getResources().getColor(R.color.white));
            activity.buyTypeZhButton.setTextColor(activity.context.getResources().getColor(R.color.black));
        } else {
            activity.buyCarType = "1";
            activity.buyTypeZhButton.setTextColor(activity.context.getResources().getColor(R.color.white));
            activity.buyTypeXcButton.setTextColor(activity.context.getResources().getColor(R.color.black));
        }
        // The value is committed on every toggle, so onCreate reads back the latest choice under
        // the same "buyCarType" key.
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putString("buyCarType", activity.buyCarType);
        editor.commit();
    }
}
