/*
 * Customises CitySetActivity for picking a bargaining city. initViews takes the area list from the
 * application and opens the order_message preferences. setupCityGrid attaches
 * BargainCitySelectListener, and loadAreas fills the located-city label and the header text.
 */
package com.sohu.auto.buyauto.modules.more;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.sohu.auto.buyauto.entitys.Area;
import com.sohu.auto.buyauto.entitys.City;

public class BargainCitySetActivity extends CitySetActivity {

	@Override
	protected final void initViews() {
		areas = app.areas;
		preferences = this.getSharedPreferences("order_message", MODE_PRIVATE);
	}

	@Override
	protected final void setupCityGrid(GridView cityGrid) {
		cityGrid.setOnItemClickListener(new BargainCitySelectListener(this));
	}

	@Override
	protected final void loadAreas() {
		int found = 0, cityCount = 0;
		// An empty currentCity takes the else branch, which shows the location-off label and a
		// generic prompt.
		if (!currentCity.equals("")) {
			locateCityText.setText(currentCity);
			for (Area area : areas) {
				// The count covers every area, matched or not; areas of 3 and 5 cities give 8.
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
				titleText.setText("当前支持如下" + cityCount + "座城市，请选择筛选城市");
			}
			return;
		} else {
			locateCityText.setText("未开启手机定位功能");
			titleText.setText("请选择你想查看的城市");
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
