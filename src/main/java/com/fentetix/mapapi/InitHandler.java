/*
 * Finishes map start-up when its message arrives. It marks the view loaded, registers the
 * script-side map object under the view's id and applies the serialized options. It then notifies
 * the ready listener and finishes initialization, the ruler and layout.
 */
package com.fentetix.mapapi;

import android.os.Handler;
import android.os.Message;

final class InitHandler extends Handler {

    final MapView mapView;

    InitHandler(MapView map) {
        super();
        this.mapView = map;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // Marking the view loaded first lets the center setters in TouchKeyHandler send scripts
        // directly from here on, instead of only storing values in mapOptions.
        mapView.markLoaded();
        StringBuilder rawJs = new StringBuilder();
        rawJs.append("AMK['").append(mapView.getMapId()).append("']=_m;_m.setOptions(")
                .append(mapView.mapOptions.toJson()).append(")");
        mapView.jsBridge.execute(rawJs.toString());
        mapView.readyListener.onReady(mapView);
        mapView.finishInit();
        mapView.showRuler(mapView.mapOptions.rulerControl);
        mapView.requestLayout();
    }
}
