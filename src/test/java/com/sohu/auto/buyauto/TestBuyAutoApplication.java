package com.sohu.auto.buyauto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sohu.auto.buyauto.components.UpdateManager;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.modules.base.location.manager.LocationManager2;
import com.sohu.auto.buyauto.util.ActivityLifecycleTracker;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;

import org.robolectric.TestLifecycleApplication;

/**
 * The Application every Robolectric test gets (Robolectric's test-application lookup: "Test" +
 * the manifest's application class, same package). A test's application stands for one run of the
 * app's process, but the process-wide singletons outlive it in the test JVM, holding that
 * application's context, user, token, session, callbacks, request pool, screen times and
 * followed-cars database. They are dropped (LocationManager2 stopped and the database closed
 * first) before the app's own onCreate runs and when the test ends, as a new process would start
 * without them. So is the work the run left on timers and pools (MainActivity's and
 * MainSlidingActivity's start-up task 10 s after start, the update manager's 0.5 s timers...):
 * when the test ends, every Handler field of its activities and of those singletons is pointed at
 * a handler that drops what it is sent, the pools and timers they hold are stopped and their
 * preferences dropped (see cutOff), so that work no longer reaches a later test's main looper,
 * request manager (whose retry reruns the last request sent) or stand-in. Tests that want the
 * start-up against the stand-in name testing.StubApplication, a subclass. The resumed screen is
 * reported as the top of the app's running task.
 */
public class TestBuyAutoApplication extends BuyAutoApplication implements TestLifecycleApplication {
    private final List<Activity> activities = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        forgetProcessSingletons();
        // Bound to this run now: else the first caller, which can be an ended test's task (e.g.
        // MainActivity's 10 s start-up task), binds them to its own application's prefs and files.
        ConfigStore.getInstance(this);
        CarModelDetailDatabase.getInstance(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // As a device does: the app's task with the resumed screen on top (an embedded
                // tab's screen runs inside its host's).
                if (!activity.isChild()) {
                    ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
                    task.topActivity = activity.getComponentName();
                    shadowOf(activity.getSystemService(ActivityManager.class)).setTasks(Arrays.asList(task));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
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
            Field followed = CarModelDetailDatabase.class.getDeclaredField("instance");
            followed.setAccessible(true);
            if (followed.get(null) != null) {
                ((CarModelDetailDatabase) followed.get(null)).close();
            }
            for (Class<?> type : new Class<?>[] { LocationManager2.class, ConfigStore.class, UpdateManager.class,
                    ActivityLifecycleTracker.class, CarModelDetailDatabase.class, RequestManager.class }) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                cutOff(instance.get(null));
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Points o's Handler fields (declared in its class and superclasses) at a handler that drops,
     * stops the pools and timers its fields hold (e.g. HomeActivity's banner scrolling) and drops
     * its preferences.
     */
    private static void cutOff(Object o) throws IllegalAccessException {
        for (Class<?> c = o == null ? Object.class : o.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                if (f.get(o) instanceof ExecutorService) {
                    ((ExecutorService) f.get(o)).shutdownNow();
                } else if (f.get(o) instanceof Timer) {
                    ((Timer) f.get(o)).cancel();
                } else if (f.getType() == SharedPreferences.class) {
                    // The start-up tasks of MainActivity and MainSlidingActivity, on pools nothing
                    // holds, read these first 10 s on: they then stop there (the pool keeps the
                    // NullPointerException) before sending a request into a later test.
                    f.set(o, null);
                } else if (f.getType() == Handler.class) {
                    f.set(o, new Handler(Looper.getMainLooper()) {
                        @Override
                        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                            return false;
                        }
                    });
                }
            }
        }
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            for (Activity activity : activities) {
                cutOff(activity);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        forgetProcessSingletons();
    }
}
