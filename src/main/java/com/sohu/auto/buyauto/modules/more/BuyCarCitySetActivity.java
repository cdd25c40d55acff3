/*
 * Customises CitySetActivity for picking the buy-car city. It shares the area list, preferences
 * and header logic of the bargain version but uses BuyCarCitySelectListener and its own prompt
 * texts. On creation it seeds the application's selected city from the stored buy-car city.
 */
package com.sohu.auto.buyauto.modules.more;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.sohu.auto.buyauto.entitys.Area;
import com.sohu.auto.buyauto.entitys.City;

public class BuyCarCitySetActivity extends CitySetActivity {

	@Override
	protected final void initViews() {
		areas = app.areas;
		preferences = this.getSharedPreferences("order_message", MODE_PRIVATE);
	}

	@Override
	protected final void setupCityGrid(GridView cityGrid) {
		cityGrid.setOnItemClickListener(new BuyCarCitySelectListener(this));
	}

	@Override
	protected final void loadAreas() {
		int found = 0, cityCount = 0;
		// An empty currentCity means there is no located city; the else branch shows the
		// location-off label.
		if (!currentCity.equals("")) {
			locateCityText.setText(currentCity);
			for (Area area : areas) {
				// Every area's cities are summed whether or not they match, and the scan keeps
				// going after a match; areas of 3 and 5 cities give 8.
				cityCount += area.cities.size();
				for (City city : area.cities) {
					if (currentCity.equals(city.city)) {
						found = 1;
					}
				}
			}
			if (found != 0) {
				// The title hides when the located city is supported.
				titleText.setVisibility(View.GONE);
			} else {
				titleText.setText("当前支持如下" + cityCount + "座城市，请选择最佳购车城市");
			}
			return;
		} else {
			locateCityText.setText("未开启手机定位功能");
			titleText.setText("报价方案需要你选择的最佳购车城市");
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The assignment runs after super.onCreate returns, so anything the base onCreate reads
		// still sees the previous selectedCity.
		app.selectedCity = app.buyCarCity;

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
