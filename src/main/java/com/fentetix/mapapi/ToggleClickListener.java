/*
 * Each click switches location tracking on or off. Switching on creates a LocationOverlay, adds it
 * to the map's overlays, starts it and queues a ToggleRunnable to center the map once a fix
 * arrives. Switching off stops the overlay, removes it and clears the reference.
 */
package com.fentetix.mapapi;

import android.view.View;

/**
 * 定位按钮的listener 点击一次开始定位 再次点击停止定位
 * 
 */
final class ToggleClickListener implements View.OnClickListener {

    final MapView mapView;
    boolean toggled;

    ToggleClickListener(MapView map) {
        mapView = map;
        toggled = false;
    }

    @Override
    public final void onClick(final View v) {

        // toggled starts false, so the first click always starts tracking.
        toggled = !toggled;

        if (toggled) {

            mapView.locationOverlay = new LocationOverlay(mapView.context, mapView);
            mapView.overlays.add(mapView.locationOverlay);
            mapView.locationOverlay.startListening();
            mapView.locationOverlay.startLocation();
            mapView.locationOverlay.runWhenLocated(new ToggleRunnable(this));

        } else {

            mapView.locationOverlay.stopListening();
            mapView.locationOverlay.stopLocation();
            mapView.overlays.remove(mapView.locationOverlay);
            mapView.locationOverlay = null;
        }
    }

}
