/*
 * Map marker callback for the dealer details screen that holds one fixed point. On a click it
 * recenters the map on that point and hands the point's coordinates to the screen's handler.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Bundle;
import android.os.Message;

/**
 * 
 * 
 * 地图回调，将坐标发送给界面处理
 * 
 */
final class DealerLocationTask extends com.fentetix.mapapi.MarkerListener {
    DealerLocationTask(DealerDetailsActivity activity, com.fentetix.mapapi.GeoPoint point) {
        this.activity = activity;
        location = point;
    }

    /**
     * Map callback: passes the stored point to mapView.getController().setCenterQuiet(), then posts its coordinates to the
     * activity's handler as message 0.
     */
    @Override
    public final void onClick(com.fentetix.mapapi.GeoPoint clicked) {
        activity.mapView.getController().setCenterQuiet(location);
        Message message = activity.handler.obtainMessage(0);
        Bundle bundle = new Bundle();
        // The clicked argument is ignored. point_x carries latitude and point_y carries longitude,
        // so a stored point at latitude 39.9 and longitude 116.4 sends point_x=39.9 and
        // point_y=116.4.
        bundle.putDouble("point_x", location.getLatitude());
        bundle.putDouble("point_y", location.getLongitude());
        message.setData(bundle);
        activity.handler.sendMessage(message);
    }

    private final DealerDetailsActivity activity;
    private final com.fentetix.mapapi.GeoPoint location;
}
