/*
 * Robolectric tests of application start-up and boot. The application class is chosen per test
 * with @Config, and its prepare hook changes the stub server's data or failures. One test checks
 * the brands, hot brands, region, areas, cities and located city held after start-up. Another
 * checks that a failed brands request keeps the bundled brands. The last checks that the boot
 * broadcast schedules the repeating alarm.
 */
package com.sohu.auto.buyauto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.buyauto.service.AlarmManagerBroadcastReceiver;
import com.sohu.auto.buyauto.stubserver.StubServer;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class BuyAutoApplicationTest {

    /** The stand-in sells one brand more than the bundled list holds. */
    public static class MoreBrands extends StubApplication {
        @Override
        protected void prepare(StubServer server) {
            JsonObject brand = new JsonObject();
            brand.addProperty("id", "9");
            brand.addProperty("name", "红旗");
            brand.addProperty("initial", "H");
            brand.addProperty("logo", "http://img.autoapp.example/brand/9.png");
            // This adds a fourth row to the server's brands table, and start-up lists it after the
            // three bundled brands.
            server.data().table("brands").add(brand);
        }
    }

    public static class NoBrands extends MoreBrands {
        @Override
        protected void prepare(StubServer server) {
            super.prepare(server);
            // NoBrands keeps the extra brand, so seeing only three brands shows the list came from
            // the bundle and not the server.
            server.fail("/api/service/brands_info", 500, "服务器忙");
        }
    }

    @Test
    @Config(application = MoreBrands.class)
    public void startUpHoldsTheServersBrandsAreasAndCities() throws Exception {
        StubApplication app = (StubApplication) RuntimeEnvironment.getApplication();
        // the location stand-in posts the fix on the main looper
        Screens.locatedAtTiananmen(app);
        app.awaitStartup();
        // This waits up to 500 rounds of 10 ms, about 5 s, for the location to set the city name,
        // re-running awaitStartup each round.
        for (int i = 0; i < 500 && app.cityName.isEmpty(); i++) {
            app.awaitStartup();
            Thread.sleep(10);
        }

        // Three bundled brands plus the server's extra one give four.
        assertEquals(4, app.carBrands.size());
        assertEquals("红旗", app.carBrands.get(3).name);
        assertEquals(3, app.hotBrands.size());
        assertEquals("http://shop.example/app/present.do", app.region);
        assertEquals("北京", app.areas.get(0).venetoName);
        assertEquals("110000", app.areas.get(0).cities.get(0).code);
        // the cities with bargains under way, each with its code
        City bargainCity = app.cityList.get(0);
        // The city's name must match the server's record for its code.
        assertEquals(bargainCity.name,
                StubApplication.server().data().city(bargainCity.code).get("name").getAsString());
        assertEquals(3, app.charCities.size());
        assertEquals("北京", app.cityName);
    }

    @Test
    @Config(application = NoBrands.class)
    public void aFailedBrandRequestLeavesTheBundledBrands() throws Exception {
        StubApplication app = (StubApplication) RuntimeEnvironment.getApplication();
        app.awaitStartup();
        // The bundled list alone holds three brands, with 宝马 last.
        assertEquals(3, app.carBrands.size());
        assertEquals("宝马", app.carBrands.get(2).name);
    }

    @Test
    public void bootSetsTheAlarmThatPollsForPriceCuts() {
        BuyAutoApplication app = (BuyAutoApplication) RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast to its receiver before the alarm is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class))
                .getNextScheduledAlarm();
        // This expects a repeating interval of 60 000 ms, one minute.
        assertEquals(60 * 1000, alarm.getIntervalMs());
        // The alarm's pending intent must target AlarmManagerBroadcastReceiver.
        assertEquals(AlarmManagerBroadcastReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
