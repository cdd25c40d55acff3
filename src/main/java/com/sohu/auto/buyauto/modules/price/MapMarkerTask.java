package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.os.Message;

import com.fentetix.mapapi.bb;
import com.fentetix.mapapi.bm;

/**
 * 将地图定位到指定坐标，并通知显示标记
 */
final class MapMarkerTask extends bb {
    final MapActivity activity;
    private final bm point;

    MapMarkerTask(MapActivity activity, bm point) {
        this.activity = activity;
        this.point = point;
    }

    @Override
    public final void a() {
        activity.mapView.f().b(point);
        // Message 0 makes the handler call showMarker with the Bundle built below.
        Message msg = activity.handler.obtainMessage(0);
        Bundle bundle = new Bundle();
        // The point's two values travel as doubles under point_x and point_y.
        bundle.putDouble("point_x", point.a());
        bundle.putDouble("point_y", point.b());
        msg.setData(bundle);
        activity.handler.sendMessage(msg);
    }
}
