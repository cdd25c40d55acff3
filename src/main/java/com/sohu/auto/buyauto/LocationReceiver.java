/*
 * Location callback registered in onCreate. It copies the result's fields into a Regeocoder, saves
 * the coordinates and derives app.cityName. It then stops location updates.
 */
package com.sohu.auto.buyauto;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.location.a;
import com.baidu.location.c;
import com.sohu.auto.buyauto.entitys.Regeocoder;
import com.sohu.auto.buyauto.modules.base.location.manager.LocationManager2;

final class LocationReceiver implements c {
    final BuyAutoApplication app;
    
    LocationReceiver(BuyAutoApplication application) {
        app = application;
    }

    @Override
    public void a(a location) {
        // A null argument skips everything except the final stop call, so any single callback ends
        // updates.
        if (location != null) {
            Regeocoder reGeoCode = new Regeocoder();
            reGeoCode.address = location.b.g;
            reGeoCode.city = location.b.b;
            reGeoCode.province = location.b.a;

            reGeoCode.lon = location.b();
            reGeoCode.lat = location.a();

            // 记录当前经纬度
            SharedPreferences.Editor editor = app.preferences.edit();
            // app.preferences is assigned in onCreate before this receiver is registered. The
            // coordinates are stored as strings by concatenation with "", so readers must parse
            // them back.
            editor.putString("lon", reGeoCode.lon + "");
            editor.putString("lat", reGeoCode.lat + "");
            editor.commit();

            if (!TextUtils.isEmpty(reGeoCode.city)) {
                // Drops a trailing 市: 北京市 has length 3 and becomes substring(0, 2), 北京. A null or
                // empty city leaves cityName unchanged.
                if (reGeoCode.city.endsWith("市")) {
                    app.cityName = reGeoCode.city.substring(0, reGeoCode.city.length() - 1);
                } else {
                    app.cityName = reGeoCode.city;
                }
            }
        }
        
        // 取消注册百度地图定位sdk
        LocationManager2.getInstance(app.appContext).stop();
    }

    @Override
    public void b(a location) {
    }
}
