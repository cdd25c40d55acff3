/*
 * Mirrors GlobalSetActivity's test-drive radio pair into testDrive and the "testDrive" preference.
 * In the shown code only the yes button has this listener. Checked gives "1", with that button's
 * text white and the no button's black. Unchecked gives "2", with the colours swapped.
 */
package com.sohu.auto.buyauto.modules.init;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.sohu.auto.buyauto.R;

final class TestDriveCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GlobalSetActivity activity;

    TestDriveCheckListener(GlobalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.testDrive = "1";
            activity.testDriveYesButton.setTextColor(activity.context.getResources().getColor(R.color.white));
            activity.testDriveNoButton.setTextColor(activity.context.getResources().getColor(R.color.black));
        } else {
            activity.testDrive = "2";
            activity.testDriveNoButton.setTextColor(activity.context.getResources().getColor(R.color.white));
            activity.testDriveYesButton.setTextColor(activity.context.getResources().getColor(R.color.black));
        }

        // Committed on every toggle. onCreate treats any stored value other than "1" as no test
        // drive.
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putString("testDrive", activity.testDrive);
        editor.commit();
    }
}
