/*
 * Button handler that switches to the City fixed when the dialog was built. It shows the city's
 * name in currentCityText, then passes its name and code under the "city" and "code" keys to
 * CityListActivity.returnLocatedCity.
 */
package com.sohu.auto.buyauto.modules.more;

import android.os.Bundle;
import android.view.View;

import com.sohu.auto.buyauto.entitys.City;

final class SwitchCityClickListener implements View.OnClickListener {
    final CityLocationHandler cityHandler;
    private final City city;

    SwitchCityClickListener(CityLocationHandler cityLocationHandler, City city) {
        cityHandler = cityLocationHandler;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        cityHandler.cityListActivity.currentCityText.setText(city.name);
        Bundle bundle = new Bundle();
        bundle.putString("city", city.name);
        bundle.putString("code", city.code);
        CityListActivity.returnLocatedCity(cityHandler.cityListActivity, bundle);
    }
}
