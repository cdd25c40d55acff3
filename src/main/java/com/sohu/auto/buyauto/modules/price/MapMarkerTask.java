/*
 * Holds a target GeoPoint; on a click it centres the map on that point with setCenterQuiet and
 * posts message 0 carrying the point's coordinates to the map screen's handler.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.os.Message;

import com.fentetix.mapapi.GeoPoint;
import com.fentetix.mapapi.MarkerListener;

/**
 * 将地图定位到指定坐标，并通知显示标记
 */
final class MapMarkerTask extends MarkerListener {
    final MapActivity activity;
    private final GeoPoint point;

    MapMarkerTask(MapActivity activity, GeoPoint point) {
        this.activity = activity;
        this.point = point;
    }

    @Override
    public final void onClick(GeoPoint clicked) {
        activity.mapView.getController().setCenterQuiet(point);
        // Message 0 makes the handler call showLocation with the Bundle built below.
        Message msg = activity.handler.obtainMessage(0);
        Bundle bundle = new Bundle();
        // point_x carries the latitude and point_y the longitude, so whatever reads this Bundle
        // must use that pairing.
        bundle.putDouble("point_x", point.getLatitude());
        bundle.putDouble("point_y", point.getLongitude());
        msg.setData(bundle);
        activity.handler.sendMessage(msg);
    }
}
