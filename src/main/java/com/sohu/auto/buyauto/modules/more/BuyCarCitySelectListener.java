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
		// Matches on the row's displayed text, not its position, so the label must equal a
		// City.city exactly.
		String city = ((TextView) view.findViewById(R.id.textView))
				.getText().toString();
		City cit = null;
		boolean isFind = false;
		SharedPreferences.Editor editor;
		// Null areas and an unmatched name both show the same fixed toast and leave the screen
		// open.
		if (this.activity.areas != null) {
			for (Area area : this.activity.areas) {
				for (City city2 : area.cities) {
					if (city.equals(city2.city)) {
						isFind = true;
						cit = city2;
						break;
					}
				}
				if (isFind)
					break;
			}
			if (cit != null) {
				// The chosen city is saved to preferences and app state before the result is set,
				// so later reads see it even if the caller ignores the result.
				editor = this.activity.preferences.edit();
				editor.putString("mCityName", cit.city);
				editor.putString("mCityCode", cit.cityCode);
				editor.putString("mProvinceName", cit.province);
				editor.putString("mProvinceCode", cit.provinceCode);
				editor.commit();
				activity.app.setCityCode(cit.cityCode);
				activity.app.cityName = cit.city;
				Intent i = new Intent();
				// The result carries only the tapped name, not the City object.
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
