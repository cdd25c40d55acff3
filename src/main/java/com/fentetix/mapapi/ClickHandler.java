/*
 * Turns any message posted to it into a click callback on the map view and ignores the message's
 * content. With no listener set, the message is dropped.
 */
package com.fentetix.mapapi;

import android.os.Handler;
import android.os.Message;

final class ClickHandler extends Handler {

    final MapView mapView;

    ClickHandler(MapView mapView) {
        super();
        this.mapView = mapView;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (mapView.onClickListener != null) {
            mapView.onClickListener.onClick(mapView);
        }
    }
}
