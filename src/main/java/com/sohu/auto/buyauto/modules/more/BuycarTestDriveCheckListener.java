/*
 * Keeps the test-drive toggle in sync. When checked, testDrive is "1" and yesRadio is white; when
 * unchecked, it is "2" and noRadio is white. The other radio gets the unselected color in each
 * case. Each change, either way, is committed to the activity's preferences under testDrive.
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.sohu.auto.buyauto.R;

final class BuycarTestDriveCheckListener implements CompoundButton.OnCheckedChangeListener {
	final BuycarSetActivity activity;

	BuycarTestDriveCheckListener(BuycarSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			this.activity.testDrive = "1";
			this.activity.yesRadio.setTextColor(this.activity.context
					.getResources().getColor(R.color.white));
			this.activity.noRadio.setTextColor(this.activity.context
					.getResources().getColor(
							R.color.text_color_sex_unselected));
		} else {
			this.activity.testDrive = "2";
			this.activity.noRadio.setTextColor(this.activity.context
					.getResources().getColor(R.color.white));
			this.activity.yesRadio
					.setTextColor(this.activity.context
							.getResources().getColor(
									R.color.text_color_sex_unselected));
		}
		// Saving after both branches keeps the stored value equal to the field for whichever state
		// was just reached.
		SharedPreferences.Editor editor = this.activity.preferences.edit();
		editor.putString("testDrive", this.activity.testDrive);
		editor.commit();
	}
}
