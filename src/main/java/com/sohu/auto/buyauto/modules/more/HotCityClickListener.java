/*
 * Opens the hot city at the tapped view's position. It copies the city's name and code into a
 * Bundle and hands the Bundle to CityListActivity.returnLocatedCity.
 */
package com.sohu.auto.buyauto.modules.more;

import android.os.Bundle;
import android.view.View;

import com.sohu.auto.buyauto.entitys.City;

final class HotCityClickListener implements View.OnClickListener {
    final CityListActivity cityListActivity;

    HotCityClickListener(CityListActivity cityListActivity) {
        this.cityListActivity = cityListActivity;
    }

    @Override
    public final void onClick(View v) {
        // The view's tag must be an Integer index within the bounds of hotCities.
        int hotCityPosition = (Integer) v.getTag();
        System.out.println("hotCityPosition : " + hotCityPosition);
        City city = cityListActivity.hotCities.get(hotCityPosition);
        Bundle bundle = new Bundle();
        // Same "city" and "code" keys as SwitchCityClickListener builds for returnLocatedCity.
        bundle.putString("city", city.name);
        bundle.putString("code", city.code);
        CityListActivity.returnLocatedCity(cityListActivity, bundle);
    }
}
