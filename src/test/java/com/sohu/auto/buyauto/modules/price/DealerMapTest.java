package com.sohu.auto.buyauto.modules.price;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fentetix.mapapi.MapView;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.modules.indent.DealerDetailsActivity;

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
    /** The map page reports that it has loaded, as its script does through the "Caller" bridge. */
    static String loadPage(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        MapView map = (MapView) a.findViewById(R.id.sogouMapView);
        ShadowWebView web = shadowOf((android.webkit.WebView) map.getChildAt(0));
        ReflectionHelpers.callInstanceMethod(web.getJavascriptInterface("Caller"), "getString",
                ClassParameter.from(String.class, "init"), ClassParameter.from(String.class, ""));
        shadowOf(Looper.getMainLooper()).idle();
        return web.getLastLoadedUrl();
    }

    private static String centre(MapView map) {
        Object options = ReflectionHelpers.getField(map, "mapOptions");
        return ReflectionHelpers.getField(options, "center").toString();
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
    public void dealerDetailsOpensTheFullMapCentredOnTheDealerWithAMarker() {
        DealerDetailsActivity details = Robolectric.buildActivity(DealerDetailsActivity.class,
                new Intent().putExtra("Dealer", dealer("116.486,39.915"))).setup().get();
        loadPage(details);
        // the dealer's "lon,lat" goes to the map as its x (east) and y (north)
        MapView detailsMap = (MapView) details.findViewById(R.id.sogouMapView);
        assertEquals("116.486,39.915", centre(detailsMap));
        assertEquals(1, detailsMap.getOverlays().size());
        details.findViewById(R.id.mapFillButton).performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("116.486,39.915", open.getStringExtra("coordinate"));

        MapActivity map = Robolectric.buildActivity(MapActivity.class, open).setup().get();
        loadPage(map);
        assertEquals(1, map.mapView.getOverlays().size());
        assertEquals("116.486,39.915", centre(map.mapView));
    }

    @Test
    public void aDealerWithoutAUsableLocationIsSaidSo() {
        MapActivity map = Robolectric.buildActivity(MapActivity.class,
                new Intent().putExtra("coordinate", "116.486").putExtra("address", "x")).setup().get();
        loadPage(map);
        assertEquals("经销商没有提供位置信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, map.mapView.getOverlays().size());
    }
}
