/*
 * Expands or collapses the config section: each click flips indicatorCheckBox, then shows
 * configShowLayout when the box is checked and sets it GONE when not.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

final class WaitSelectDealerToggleListener implements View.OnClickListener {
	final WaitSelectDealerActivity activity;

	WaitSelectDealerToggleListener(WaitSelectDealerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The box is flipped first so visibility follows the new state; for example, an unchecked
		// box becomes checked and the layout appears.
		activity.indicatorCheckBox.setChecked(!activity.indicatorCheckBox.isChecked());
		if (activity.indicatorCheckBox.isChecked()) {
			activity.configShowLayout.setVisibility(View.VISIBLE);
		} else if (!activity.indicatorCheckBox.isChecked()) {
			activity.configShowLayout.setVisibility(View.GONE);
		}
	}
}
