/*
 * Keeps the payment toggle in sync. When checked, isAllPay is "1" and allRadio is white; when
 * unchecked, it is "2" and loanRadio is white. The other radio gets the unselected color in each
 * case. Each change, in either direction, is committed to the activity's preferences under
 * isAllPay.
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.sohu.auto.buyauto.R;

final class BuycarPayCheckListener implements CompoundButton.OnCheckedChangeListener {
	final BuycarSetActivity activity;

	BuycarPayCheckListener(BuycarSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			this.activity.isAllPay = "1";
			this.activity.allRadio.setTextColor(this.activity.context
					.getResources().getColor(R.color.white));
			this.activity.loanRadio.setTextColor(this.activity.context
					.getResources().getColor(
							R.color.text_color_sex_unselected));
		} else {
			this.activity.isAllPay = "2";
			this.activity.loanRadio.setTextColor(this.activity.context
					.getResources().getColor(R.color.white));
			this.activity.allRadio.setTextColor(this.activity.context
					.getResources().getColor(
							R.color.text_color_sex_unselected));
		}
		// Saving after both branches keeps the stored value in step with the field for whichever
		// state was just reached.
		SharedPreferences.Editor editor = this.activity.preferences.edit();
		editor.putString("isAllPay", this.activity.isAllPay);
		editor.commit();
	}
}
