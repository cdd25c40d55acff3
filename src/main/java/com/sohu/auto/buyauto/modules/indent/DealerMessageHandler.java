/*
 * Runs the dealer map as a chain of messages on the activity's handler. Message 1 loads the map
 * and hands MapLoadedRunnable to runOnReady; that runnable parses the dealer coordinate and posts
 * 2. Message 2 submits the point for translation, and its callbacks post 4 with the translated
 * list or 5 with an error text. Message 4 places a marker at the first translated point, and 5
 * shows a toast. Message 0 shows the dealer location from the message's bundle.
 */
package com.sohu.auto.buyauto.modules.indent;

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
import java.util.List;

final class DealerMessageHandler implements Handler.Callback {

    final DealerDetailsActivity activity;

    DealerMessageHandler(DealerDetailsActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings({ "deprecation", "unchecked" })
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.showDealerLocation(msg.getData());
                break;
            case 1:
                // mapView is assigned here, before load and runOnReady use it.
                activity.mapView = (MapView) activity.findViewById(R.id.sogouMapView);
                activity.mapView.setMapType("roadmap");
                activity.mapView.load();
                // Handling the coordinate starts from this runnable, once runOnReady calls it.
                activity.mapView.runOnReady(new MapLoadedRunnable(this));
                break;
            case 2:
                // Bundle.getDouble returns 0.0 for a missing key, so a message lacking "lon" or
                // "lat" would translate the point 0,0.
                double lon = msg.getData().getDouble("lon");
                double lat = msg.getData().getDouble("lat");
                Address address = new Address();
                address.lon = lon;
                address.lat = lat;
                List<Address> coordList = new ArrayList<Address>();
                coordList.add(address);
                // The outcome returns through this handler's activity: MapListCallback posts 4,
                // and MapErrorCallback posts 5.
                RequestManager.getInstance().submit(new TranslateRequest("2", coordList),
                        new MapListCallback(this), new MapErrorCallback(this));
                break;
            case 4:
                // Only the first address is used, which matches the single point submitted in
                // message 2; an empty list would throw here.
                Address translated = ((List<Address>) msg.obj).get(0);
                activity.addMarker(new GeoPoint(translated.lat, translated.lon));
                break;
            case 5:
                ToastUtil.showToast(activity.context, (String) msg.obj);
                break;
        }
        return false;
    }
}
