/*
 * Mirrors GlobalSetActivity's pay-type radio pair into allPay and the "isAllPay" preference. In
 * the shown code only the all-pay button has this listener. Checked gives "1", with that button's
 * text white and the loan button's black. Unchecked gives "2", with the colours swapped.
 */
package com.sohu.auto.buyauto.modules.init;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.sohu.auto.buyauto.R;

final class PayTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GlobalSetActivity activity;

    PayTypeCheckListener(GlobalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.allPay = "1";
            activity.allPayButton.setTextColor(activity.context.getResources().getColor(R.color.white));
            activity.loanPayButton.setTextColor(activity.context.getResources().getColor(R.color.black));
        } else {
            activity.allPay = "2";
            activity.loanPayButton.setTextColor(activity.context.getResources().getColor(R.color.white));
            activity.allPayButton.setTextColor(activity.context.getResources().getColor(R.color.black));
        }

        // commit writes synchronously, so the next onCreate on this screen reads the value just
        // chosen.
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putString("isAllPay", activity.allPay);
        editor.commit();
    }
}
