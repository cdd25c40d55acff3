/*
 * Handles a tap in the car-buying city list by matching the tapped row's label against the City
 * entries in the activity's areas. On a match it saves the city and province names and codes to
 * the activity's preferences and copies the code and name into the app object. It then finishes
 * with RESULT_OK and returns the label as the city extra. If there are no areas or no match, it
 * only shows a network-error toast.
 */
package com.sohu.auto.buyauto.modules.more;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Area;
import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.buyauto.util.ToastUtil;

final class BuyCarCitySelectListener implements AdapterView.OnItemClickListener {
	final BuyCarCitySetActivity activity;

	BuyCarCitySelectListener(BuyCarCitySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		String city = ((TextView) view.findViewById(R.id.textView))
				.getText().toString();
		City selectedCity = null;
		boolean found = false;
		SharedPreferences.Editor editor;
		if (this.activity.areas != null) {
			for (Area area : this.activity.areas) {
				for (City candidate : area.cities) {
					if (city.equals(candidate.city)) {
						found = true;
						selectedCity = candidate;
						break;
					}
				}
				// Stops at the first area that holds a match, so a name that appears in several
				// areas resolves to the earliest one.
				if (found)
					break;
			}
			if (selectedCity != null) {
				editor = this.activity.preferences.edit();
				editor.putString("mCityName", selectedCity.city);
				editor.putString("mCityCode", selectedCity.cityCode);
				editor.putString("mProvinceName", selectedCity.province);
				editor.putString("mProvinceCode", selectedCity.provinceCode);
				// commit writes synchronously, so the four keys are stored before the screen
				// finishes.
				editor.commit();
				activity.app.setCityCode(selectedCity.cityCode);
				activity.app.cityName = selectedCity.city;
				Intent i = new Intent();
				// Only the display name goes into the result; the codes are in the preferences
				// written above and in the app object.
				i.putExtra("city", city);
				this.activity.setResult(Activity.RESULT_OK, i);
				this.activity.finish();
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
