/*
 * Keeps one checked toggle of the purchase settings in sync. When checked, buyCarType is "0" and
 * xcRadio is shown in white; when unchecked, it is "1" and zhRadio is white. The other radio gets
 * the unselected color in each case. Every change, either way, is committed to the activity's
 * preferences under buyCarType.
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.sohu.auto.buyauto.R;

final class BuycarBuyTypeCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final BuycarSetActivity activity;

	BuycarBuyTypeCheckListener(BuycarSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			this.activity.buyCarType = "0";
			this.activity.xcRadio.setTextColor(this.activity.context
					.getResources().getColor(R.color.white));
			this.activity.zhRadio.setTextColor(this.activity.context
					.getResources().getColor(
							R.color.text_color_sex_unselected));
		} else {
			this.activity.buyCarType = "1";
			this.activity.zhRadio.setTextColor(this.activity.context
					.getResources().getColor(R.color.white));
			this.activity.xcRadio
					.setTextColor(this.activity.context
							.getResources().getColor(
									R.color.text_color_sex_unselected));
		}
		// Saving after both branches keeps the stored value equal to the field for whichever state
		// was just reached.
		SharedPreferences.Editor editor = this.activity.preferences.edit();
		editor.putString("buyCarType", this.activity.buyCarType);
		editor.commit();
	}
}
