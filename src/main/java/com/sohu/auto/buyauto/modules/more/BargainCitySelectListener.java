/*
 * Handles a tap in the bargain city list. It reads the tapped row's label and looks for a City
 * with exactly that name among the activity's loaded areas. A match is returned to the caller as
 * the purchaseCity extra with RESULT_OK, and the screen leaves with a top-to-bottom exit
 * animation. If the areas were never loaded or no name matches, a network-error toast is shown and
 * the screen stays open.
 */
package com.sohu.auto.buyauto.modules.more;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Area;
import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.buyauto.util.ToastUtil;

final class BargainCitySelectListener implements AdapterView.OnItemClickListener {
	final BargainCitySetActivity activity;

	BargainCitySelectListener(BargainCitySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The lookup uses the row text, not the position, so the label must equal City.city
		// character for character.
		String city = ((TextView) view.findViewById(R.id.textView))
				.getText().toString();
		City selectedCity = null;
		boolean found = false;
		if (this.activity.areas != null) {
			for (Area area : this.activity.areas) {
				for (City candidate : area.cities) {
					if (city.equals(candidate.city)) {
						found = true;
						selectedCity = candidate;
						break;
					}
				}
				// The flag ends the outer loop once the inner loop has found the first match, so
				// later areas are not searched.
				if (found)
					break;
			}
			if (selectedCity != null) {
				Intent i = new Intent();
				i.putExtra("purchaseCity", selectedCity);
				this.activity.setResult(Activity.RESULT_OK, i);
				this.activity.finish();
				this.activity.overridePendingTransition(
						R.anim.activity_empty,
						R.anim.activity_top_bottom_exit_anim_translate);
			} else {
				ToastUtil.showToast(this.activity.context,
						"网络出现问题！");
			}
		} else {
			ToastUtil
					.showToast(this.activity.context, "网络出现问题！");
		}
	}
}
