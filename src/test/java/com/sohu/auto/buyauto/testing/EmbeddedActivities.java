package com.sohu.auto.buyauto.testing;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Lets LocalActivityManager (TabActivity tabs, activities embedded as views) launch activities
 * under Robolectric on SDK 35: ActivityThread.performLaunchActivity asks the system context's
 * package manager for the SDK sandbox package, which Robolectric leaves without a system context
 * and without that package-manager call. Call before starting the hosting activity.
 */
public final class EmbeddedActivities {
    private EmbeddedActivities() {
    }

    public static void allow() {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        ReflectionHelpers.setField(ActivityThread.currentActivityThread(), "mSystemContext", base);
        PackageManager pm = base.getPackageManager();
        final Object real = ReflectionHelpers.getField(pm, "mPM");
        if (Proxy.isProxyClass(real.getClass()) && Proxy.getInvocationHandler(real) instanceof SandboxName) {
            return;
        }
        ReflectionHelpers.setField(pm, "mPM", Proxy.newProxyInstance(IPackageManager.class.getClassLoader(),
                new Class<?>[] { IPackageManager.class }, new SandboxName(real)));
    }

    /** Answers getSdkSandboxPackageName (no sandbox package here), passes every other call on. */
    private static final class SandboxName implements java.lang.reflect.InvocationHandler {
        private final Object real;

        SandboxName(Object real) {
            this.real = real;
        }

        @Override
        public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) throws Throwable {
            if (method.getName().equals("getSdkSandboxPackageName")) {
                return "com.android.sdksandbox";
            }
            try {
                return method.invoke(real, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
