/*
 * Shows a single address on a map. onCreate stores the coordinate and address extras, then sends
 * message 1 to the handler. MapMessageHandler then drives showLocation or addMarker, and both end
 * by centering the map. The small-map button and the back key both leave this screen.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;

import com.fentetix.mapapi.MapView;
import com.fentetix.mapapi.GeoPoint;
import com.fentetix.mapapi.MarkerOverlay;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.map.MapUtil;

public class MapActivity extends BaseActivity {
    String address;
    String coordinate;
    MapView mapView;
    Handler handler = new Handler(new MapMessageHandler(this));
    private Button smallMapButton;

    void centerMap(GeoPoint geoPoint) {
        mapView.getController().setCenter2(geoPoint);
    }

    /**
     * Reads the point_x and point_y doubles. A missing key reads as 0.0, which centers the map at
     * (0, 0).
     */
    void showLocation(Bundle bundle) {
        GeoPoint geoPoint = new GeoPoint(bundle.getDouble("point_x"), bundle.getDouble("point_y"));
        MapUtil.showAddress(context, mapView, address);
        centerMap(geoPoint);
    }

    /**
     * Each call adds its own overlay, so markers from earlier calls stay on the map.
     */
    void addMarker(GeoPoint geoPoint) {
        MarkerOverlay overlay = new MarkerOverlay();
        overlay.addItem(new MapMarkerTask(this, geoPoint));
        overlay.setPosition(geoPoint);
        mapView.getOverlays().add(overlay);
        centerMap(geoPoint);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_map);
        coordinate = getIntent().getStringExtra("coordinate");
        address = getIntent().getStringExtra("address");
        mapView = (MapView) findViewById(R.id.sogouMapView);

        smallMapButton = (Button) findViewById(R.id.mapSmallButton);
        smallMapButton.setOnClickListener(new MapBackListener(this));

        // Sent as a message rather than run here, so the handler's work starts only after onCreate
        // has returned and the views are in place.
        handler.sendEmptyMessage(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // The back key finishes with its own transition and returns true so the key is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_alpha_fixed, R.anim.activity_scale_enter_narrow);
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
