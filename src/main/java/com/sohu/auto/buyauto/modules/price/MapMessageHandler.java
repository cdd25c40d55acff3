/*
 * Drives the map screen through a chain of handler messages: 1 finds and loads the map view and
 * runs MapLoadedRunnable once it is ready; that posts 2 with the dealer's lon and lat, which
 * submits a TranslateRequest; MapSuccessCallback answers with 4, which places a marker at the
 * translated point, while failures arrive as 5 and are toasted. Message 0 shows a location from a
 * Bundle.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Handler;
import android.os.Message;

import com.fentetix.mapapi.GeoPoint;
import com.fentetix.mapapi.MapView;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Address;
import com.sohu.auto.buyauto.protocol.map.TranslateRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

/**
 * 地图页消息处理
 */
final class MapMessageHandler implements Handler.Callback {
    final MapActivity activity;

    MapMessageHandler(MapActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.showLocation(msg.getData());
            break;
        case 1:
            activity.mapView = (MapView) activity
                    .findViewById(R.id.sogouMapView);
            activity.mapView.setMapType("roadmap");
            activity.mapView.load();
            activity.mapView
                    .runOnReady(new MapLoadedRunnable(this));
            break;
        case 2:
            // Doubles missing from the Bundle read as 0.0, so a message 2 without lon or lat
            // translates the point 0,0.
            double lon = 0.0;
            double lat = 0.0;
            lon = msg.getData().getDouble("lon");
            lat = msg.getData().getDouble("lat");
            Address address = new Address();
            address.lon = lon;
            address.lat = lat;
            java.util.List<Address> listAddress = new ArrayList<Address>();
            listAddress.add(address);
            TranslateRequest request = new TranslateRequest("2", listAddress);
            RequestManager.getInstance().submit(request,
                    new MapSuccessCallback(this),
                    new MapErrorCallback(this));
            break;
        case 4:
            // Message 4 must carry a list holding at least one Address; only the first is used,
            // with lat and lon fed to the GeoPoint in that order.
            Address respData = ((java.util.List<Address>) msg.obj).get(0);
            activity.addMarker(new GeoPoint(respData.lat, respData.lon));
            break;
        case 5:
            ToastUtil.showToast(activity.context, (String) msg.obj);
            break;
        }
        return false;
    }
}
