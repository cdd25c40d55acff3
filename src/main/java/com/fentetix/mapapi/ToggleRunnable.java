/*
 * Centers the map on the location overlay's position through setCenterAt, which also sets zoom 16.
 */
package com.fentetix.mapapi;

//定位完成后将地图中心移到当前位置
final class ToggleRunnable implements Runnable {

    final ToggleClickListener listener;

    ToggleRunnable(ToggleClickListener toggleClickListener) {
        this.listener = toggleClickListener;
    }

    @Override
    public final void run() {
        listener.mapView.touchKeyHandler.setCenterAt(listener.mapView.locationOverlay.getPosition());
    }
}
