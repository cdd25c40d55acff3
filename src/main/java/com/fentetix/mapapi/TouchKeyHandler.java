/*
 * Moves the map center and turns arrow keys into DOM key events for the map page. Each center
 * setter first updates mapOptions, then sends a setCenter script only if the view is loaded;
 * before that, InitHandler's setOptions call applies the stored center and zoom. onArrowKey maps
 * the four directional pad keys to DOM codes and throttles rapid key-downs.
 */
package com.fentetix.mapapi;

import android.view.KeyEvent;

import java.util.Date;

public final class TouchKeyHandler {

    private MapView mapView = null;

    TouchKeyHandler(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * 拖动地图到指定中心
     * 
     * @param position GeoLocation类型，中心位置经纬度
     */ 
    public final void setCenterAt(GeoLocation position) {
        // The position is converted to Mercator before it is stored, and every call sets zoom 16.
        mapView.mapOptions.center = CoordinateConverter.toMercator(position);
        mapView.mapOptions.setZoom(16);

        GeoPoint center = mapView.mapOptions.center;
        if (mapView.isLoaded()) {
            mapView.executeScript(new StringBuilder("AMK['").append(mapView.getMapId())
                    .append("'].setCenter(").append(center.toJs()).append(",")
                    .append(mapView.mapOptions.zoom).append(")").toString());
        }
    }

    /**
     * 以GeoPoint坐标点来设置地图中心，并以Zoom Level为13来移动地图
     * 
     * @param geoPoint
     *            GeoPoint类型。
     */
    public final void setCenter2(GeoPoint geoPoint) {
        // The point is stored as given, with no conversion, unlike in setCenterAt.
        mapView.mapOptions.center = geoPoint;
        mapView.mapOptions.setZoom(13); // 改变MapOptions

        geoPoint = mapView.mapOptions.center;
        if (mapView.isLoaded()) {
            mapView.executeScript(new StringBuilder("AMK['").append(mapView.getMapId())
                    .append("'].setCenter(").append(geoPoint.toJs())
                    .append(",").append(mapView.mapOptions.zoom).append(')').toString());
        }
    }

    /**
     * Static, so the throttle is shared by every TouchKeyHandler; -1 means there has been no
     * key-down since the last key-up.
     */
    private static long lastKeyDownTime = -1;

    /**
     * 方向键监听器
     */
    public final boolean onArrowKey(final int keyCode, final KeyEvent event) {
        int domKeyCode;
        String eventName;
        // The values 37 to 40 are the DOM keyCode values for the left, up, right and down arrows.
        switch (keyCode) {

        case KeyEvent.KEYCODE_DPAD_LEFT:
            domKeyCode = 37;
            break;

        case KeyEvent.KEYCODE_DPAD_UP:
            domKeyCode = 38;
            break;

        case KeyEvent.KEYCODE_DPAD_RIGHT:
            domKeyCode = 39;
            break;

        case KeyEvent.KEYCODE_DPAD_DOWN:
            domKeyCode = 40;
            break;

        default:
            // Returning false lets MapWebView give the key its default handling.
            return false;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            long time = new Date().getTime();
            // A key-down within 20 ms of the last accepted one is swallowed without a script. The
            // timestamp changes only on accepted presses: if one is accepted at 1000 ms, a repeat
            // at 1010 is dropped and one at 1025 is sent.
            if (lastKeyDownTime != -1 && time - lastKeyDownTime < 20) {
                return true;
            }
            lastKeyDownTime = time;
            eventName = "keydown";
        } else {
            // Any action other than key-down, including key-up, resets the throttle so the next
            // press is always sent.
            lastKeyDownTime = -1;
            eventName = "keyup";
        }

        StringBuilder rawJs = new StringBuilder();
        // The event bubbles, can be cancelled, and is fired on _m.div.
        rawJs.append("var e=document.createEvent('Event');e.initEvent('")
                .append(eventName).append("',true,true);e.keyCode=")
                .append(domKeyCode).append(";_m.div.dispatchEvent(e)");

        mapView.executeScript(rawJs.toString());

        return true;
    }

    // /////////////////////////////////////////////////////////

    /**
     * 设置地图中心，无动画效果
     * 
     * @param geoPoint
     *            GeoPoint类型。
     */
    public final void setCenterQuiet(GeoPoint geoPoint) {
        // Unlike the other setters, this one leaves the zoom unchanged and does not pass it to
        // setCenter.
        mapView.mapOptions.center = geoPoint;
        GeoPoint center = mapView.mapOptions.center;
        if (mapView.isLoaded()) {
            mapView.executeScript(new StringBuilder("AMK['").append(mapView.getMapId())
                    .append("'].setCenter(").append(center.toJs())
                    .append(")").toString());
        }
    }

}
