package com.sohu.auto.buyauto.protocol.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sohu.auto.buyauto.entitys.Address;
import com.sohu.auto.buyauto.testing.Capture;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranslateRequestTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void degreesBecomeMapCoordinatesInPlace() throws Exception {
        List<Address> addresses = new ArrayList<Address>();
        for (double[] lonLat : new double[][] { { 116.3975, 39.9087 }, { 121.473, 31.23 } }) {
            Address address = new Address();
            address.lon = lonLat[0];
            address.lat = lonLat[1];
            addresses.add(address);
        }
        Capture capture = new Capture();
        RequestManager.getInstance().submit(new TranslateRequest("2", addresses), capture, capture);
        assertNull(capture.await().error);

        // the map's x (east) lands in lat and its y (north) in lon, in the order sent
        assertEquals(12957310, addresses.get(0).lat, 10);
        assertEquals(4825265, addresses.get(0).lon, 10);
        assertEquals(13522312, addresses.get(1).lat, 10);
        assertEquals("116.3975,39.9087;121.473,31.23", stub.server().lastRequest("/engine/api/translate/json").param("points"));
    }
}
