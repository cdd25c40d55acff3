/*
 * Tests RequestManager against the StubServerRule server. With the APN proxy, a brands request is
 * answered and parsed. A failure the server was told to give reaches the callback with its code
 * and message. On Wi-Fi, an unanswered host gives error 100002. submit blocks each test on a
 * Capture until the task's onFinished.
 */
package com.sohu.auto.framework.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sohu.auto.buyauto.entitys.CarBrand;
import com.sohu.auto.buyauto.protocol.quote.BrandInfoRequest;
import com.sohu.auto.buyauto.protocol.quote.BrandInfoResponse;
import com.sohu.auto.buyauto.stubserver.Call;
import com.sohu.auto.buyauto.testing.Capture;
import com.sohu.auto.buyauto.testing.StubServerRule;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Capture is both the listener and the callback; await fails the test if onFinished has not
     * come within 40 s.
     */
    private Capture submit(BrandInfoRequest request) throws InterruptedException {
        Capture capture = new Capture();
        RequestManager.getInstance().submit(request, capture, capture);
        return capture.await();
    }

    @Test
    public void requestGoesThroughApnProxyAndListenerGetsParsedAnswer() throws Exception {
        Capture result = submit(new BrandInfoRequest("310000"));

        // onFinished receives null on success.
        assertNull(result.error);
        List<CarBrand> brands = ((BrandInfoResponse) result.response).brands;
        assertEquals(1, brands.size());
        assertEquals("1", brands.get(0).id);
        assertEquals("大众", brands.get(0).name);
        assertEquals("D", brands.get(0).initial);
        Call call = stub.server().lastRequest("/api/service/brands_info");
        // The call reached the server through the proxy, yet it still names the API host.
        assertEquals("www.carservice.example", call.host);
        assertEquals("310000", call.param("city"));
    }

    @Test
    public void status1GivesErrorWithServersCodeAndMessage() throws Exception {
        // From here on the server answers this path with code 3001 and this message.
        stub.server().fail("/api/service/brands_info", 3001, "服务维护中");

        Capture result = submit(new BrandInfoRequest());

        // The listener is not given a response on failure, so the field stays null.
        assertNull(result.response);
        assertEquals(3001, result.error.getCode());
        assertEquals("服务维护中", result.error.getMessage());
    }

    @Test
    public void unansweredAddressGives100002() throws Exception {
        stub.useWifi(); // on Wi-Fi the app skips the APN proxy and calls the host itself

        Capture result = submit(new BrandInfoRequest());

        assertNull(result.response);
        assertEquals(100002, result.error.getCode());
        // Off the proxy the request never reaches the server, so nothing is recorded for the path.
        assertNull(stub.server().lastRequest("/api/service/brands_info"));
    }
}
