package com.sohu.auto.buyauto.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.sohu.auto.buyauto.TestBuyAutoApplication;
import com.sohu.auto.buyauto.stubserver.StubServer;

import java.io.IOException;
import java.lang.reflect.Method;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app's Application started against the stand-in API server. Robolectric creates the
 * Application and runs its onCreate before any rule or @Before of a test, so StubServerRule comes
 * too late for the start-up requests (brands, region menu, areas, city areas). A test (or a test
 * method) that wants the real start-up names this class instead of using StubServerRule:
 *
 *     @Config(application = StubApplication.class)
 *     ... StubApplication.server().lastRequest("/api/service/brands_info")
 *
 * onCreate starts the server, installs the APN row and a connected mobile network (as
 * StubServerRule does), calls prepare(server), then runs the app's onCreate. Robolectric
 * calls afterTest (TestLifecycleApplication) when the test ends, which stops the server. To set
 * the server up before the start-up (e.g. server.fail(path, ...)), name a subclass that overrides
 * prepare. It also mounts the storage.
 * Like every test's application (TestBuyAutoApplication), it starts without the
 * process-wide singletons an earlier test left. awaitStartup() waits until the start-up requests
 * have been answered.
 */
public class StubApplication extends TestBuyAutoApplication {
    private static StubServer server;

    /** The server of the running test's application. */
    public static StubServer server() {
        return server;
    }

    /** Called with the started server before the app's start-up runs. */
    protected void prepare(StubServer server) {
    }

    @Override
    public void onCreate() {
        server = new StubServer();
        try {
            StubServerRule.connect(this, server.start(0));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        prepare(server);
        // What a device gives: its storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }

    /**
     * Runs the main looper (the location stand-in answers there) until the start-up has filled
     * the brands, region menu, areas, city areas and city codes, or 20 s have passed.
     */
    public void awaitStartup() throws InterruptedException {
        for (int i = 0; i < 1000 && (carBrands == null || region == null || areas == null
                || cityList == null || charCities == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void afterTest(Method method) {
        server.stop();
        super.afterTest(method);
    }
}
