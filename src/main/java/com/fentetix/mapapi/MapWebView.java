/*
 * Passes arrow key presses and releases to TouchKeyHandler first. Keys it consumes stop there, and
 * any other key gets the WebView's default handling.
 */
package com.fentetix.mapapi;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

/**
 * 继承WebView，截获方向键事件，转发给JS。
 */
final class MapWebView extends WebView {
    final MapView mapView;

    MapWebView(MapView map, Context context) {
        super(context);
        mapView = map;
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // onArrowKey returns false for non-arrow keys, which is what lets those keys reach super.
        if (!mapView.touchKeyHandler.onArrowKey(keyCode, event)) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public final boolean onKeyUp(final int keyCode, final KeyEvent event) {
        if (!mapView.touchKeyHandler.onArrowKey(keyCode, event)) {
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }

}
