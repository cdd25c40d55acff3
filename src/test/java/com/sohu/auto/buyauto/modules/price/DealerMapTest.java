/*
 * Tests the dealer maps. DealerDetailsActivity and MapActivity show a map in a web view and send
 * the dealer's coordinate to the map service's translate endpoint. They centre on the result and
 * place one marker, and a tap on the marker labels it with the address. A coordinate without a
 * comma, or one the service refuses, gives a toast and no marker. page calls the web view's
 * "Caller" bridge as the page script would, idling the looper before and after the call.
 */
package com.sohu.auto.buyauto.modules.price;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.fentetix.mapapi.GeoPoint;
import com.fentetix.mapapi.MapView;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.modules.indent.DealerDetailsActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class DealerMapTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The page calls the bridge "Caller" with a key, as its script does on load and on a tap. */
    static void page(MapView map, String key, String value) {
        shadowOf(Looper.getMainLooper()).idle();
        // The map's first child is the WebView that holds the bridge.
        ShadowWebView web = shadowOf((android.webkit.WebView) map.getChildAt(0));
        // The bridge comes back as an Object, so getString is called by reflection with the key
        // and value.
        ReflectionHelpers.callInstanceMethod(web.getJavascriptInterface("Caller"), "getString",
                ClassParameter.from(String.class, key), ClassParameter.from(String.class, value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loads the page, then waits for the translated dealer's marker; returns the map centre. */
    static GeoPoint loadAndMark(MapView map, int markers) throws Exception {
        // Sends init, waits until the overlay count reaches markers, then reads center out of the
        // private mapOptions.
        page(map, "init", "");
        Screens.waitFor(() -> map.getOverlays().size() == markers);
        return ReflectionHelpers.getField(ReflectionHelpers.getField(map, "mapOptions"), "center");
    }

    private static Dealer dealer(String coordinate) {
        Dealer d = new Dealer();
        d.dealerName = "北京东环大众4S店";
        d.address = "北京市朝阳区东环路18号";
        d.tel = "010-60000001";
        d.phone = "010-60000001";
        d.dealerType = "0";
        d.coordinate = coordinate;
        return d;
    }

    @Test
    public void dealerDetailsOpensTheFullMapCentredOnTheDealerWithAMarker() throws Exception {
        DealerDetailsActivity details = Robolectric.buildActivity(DealerDetailsActivity.class,
                new Intent().putExtra("Dealer", dealer("116.486,39.915"))).setup().get();
        MapView detailsMap = (MapView) details.findViewById(R.id.sogouMapView);
        // the dealer's "lon,lat" is translated by the map service into the map's x (east), y (north)
        GeoPoint centre = loadAndMark(detailsMap, 1);
        assertEquals("116.486,39.915", stub.server().lastRequest("/engine/api/translate/json").param("points"));
        // The translated x, 12967162, is read through getLatitude and y, 4826176, through
        // getLongitude, each within 2 units.
        assertEquals(12967162, centre.getLatitude(), 2);
        assertEquals(4826176, centre.getLongitude(), 2);

        // 查看地图 under the map: scrolled to, then tapped
        View fill = details.findViewById(R.id.mapFillButton);
        // Asks the scroll parent to bring the button on screen so the tap lands on a laid-out
        // view.
        fill.requestRectangleOnScreen(new Rect(0, 0, fill.getWidth(), fill.getHeight()), true);
        Screens.tap(fill);
        Intent open = Screens.nextStarted(details, MapActivity.class);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, open).setup().get();
        // The full map centres on the same translated point.
        assertEquals(12967162, loadAndMark(map.mapView, 1).getLatitude(), 2);

        // a tap on the marker labels it with the dealer's address
        Object marker = map.mapView.getOverlays().get(0);
        // Marker callbacks sit in the private handlers map under keys starting with cb; each is
        // called with the point as "x,y", here the translated centre.
        for (String key : ((Map<String, ?>) ReflectionHelpers.getField(map.mapView, "handlers")).keySet()) {
            if (key.startsWith("cb")) {
                page(map.mapView, key, "1.2967162E7,4826176.0");
            }
        }
        // The marker's title is now the dealer's address.
        assertEquals("北京市朝阳区东环路18号", ReflectionHelpers.getField(ReflectionHelpers.getField(marker, "options"), "title"));
    }

    @Test
    public void aDealerWithoutAUsableLocationIsSaidSo() throws Exception {
        // A coordinate with a single number gets the toast and no marker.
        MapActivity map = Robolectric.buildActivity(MapActivity.class,
                new Intent().putExtra("coordinate", "116.486").putExtra("address", "x")).setup().get();
        page(map.mapView, "init", "");
        assertEquals("经销商没有提供位置信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, map.mapView.getOverlays().size());

        // a point the map service can't translate: its refusal is shown and no marker is placed
        map = Robolectric.buildActivity(MapActivity.class,
                new Intent().putExtra("coordinate", "116.486,89.5").putExtra("address", "x")).setup().get();
        // The stub server refuses this point, and its error text becomes the toast, so the wait is
        // on that text.
        page(map.mapView, "init", "");
        Screens.waitFor(() -> "抱歉，请求参数错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, map.mapView.getOverlays().size());
    }
}
