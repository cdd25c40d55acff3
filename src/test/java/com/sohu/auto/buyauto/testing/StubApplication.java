package com.sohu.auto.buyauto.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.components.UpdateManager;
import com.sohu.auto.buyauto.modules.base.location.manager.LocationManager2;
import com.sohu.auto.buyauto.stubserver.StubServer;
import com.sohu.auto.buyauto.util.ActivityLifecycleTracker;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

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
 * StubServerRule does), calls prepare(server), then runs BuyAutoApplication.onCreate. Robolectric
 * calls afterTest (TestLifecycleApplication) when the test ends, which stops the server. To set
 * the server up before the start-up (e.g. server.fail(path, ...)), name a subclass that overrides
 * prepare. The process-wide singletons (location, config store, update manager, screen times,
 * RequestManager's user id) are dropped at the start and at the end, as between two runs of the
 * app. awaitStartup() waits until the start-up requests have been answered.
 */
public class StubApplication extends BuyAutoApplication implements TestLifecycleApplication {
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
        forgetProcessSingletons();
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

    /**
     * A test's application stands for one run of the app's process, but the process-wide
     * singletons outlive it in the test JVM, holding that application's context, user, callbacks
     * and screen times. They are dropped (LocationManager2 stopped first) when the application
     * starts and when its test ends, as a new process would start without them.
     */
    private static void forgetProcessSingletons() {
        try {
            Field location = LocationManager2.class.getDeclaredField("instance");
            location.setAccessible(true);
            LocationManager2 old = (LocationManager2) location.get(null);
            if (old != null) {
                old.reset();
            }
            for (Class<?> type : new Class<?>[] { LocationManager2.class, ConfigStore.class,
                    UpdateManager.class, ActivityLifecycleTracker.class }) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        RequestManager.getInstance().setUserId(null);
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        server.stop();
        forgetProcessSingletons();
    }
}
