package com.sohu.auto.buyauto;

import com.sohu.auto.buyauto.components.UpdateManager;
import com.sohu.auto.buyauto.modules.base.location.manager.LocationManager2;
import com.sohu.auto.buyauto.util.ActivityLifecycleTracker;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * The Application every Robolectric test gets (Robolectric's test-application lookup: "Test" +
 * the manifest's application class, same package). A test's application stands for one run of the
 * app's process, but the process-wide singletons outlive it in the test JVM, holding that
 * application's context, user, callbacks and screen times. They are dropped (LocationManager2
 * stopped first) before the app's own onCreate runs and when the test ends, as a new process would
 * start without them. Tests that want the start-up against the stand-in name
 * testing.StubApplication, a subclass.
 */
public class TestBuyAutoApplication extends BuyAutoApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        forgetProcessSingletons();
        super.onCreate();
    }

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
        forgetProcessSingletons();
    }
}
