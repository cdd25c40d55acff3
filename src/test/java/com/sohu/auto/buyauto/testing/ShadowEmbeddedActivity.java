package com.sohu.auto.buyauto.testing;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * ShadowActivity answers getParent() from its own field, which only setParent fills; an activity
 * that LocalActivityManager embeds (a tab, a view in a host) gets its parent through attach. This
 * shadow falls back to that parent. Every test has it (src/test/resources/robolectric.properties):
 * when only some test classes named it, an activity class shadowed in an earlier test without it
 * failed in a later one with it (ClassCastException: ShadowActivity to ShadowEmbeddedActivity),
 * depending on the order the classes ran in. Use with EmbeddedActivities.allow().
 */
@Implements(Activity.class)
public class ShadowEmbeddedActivity extends ShadowActivity {
    @Implementation
    @Override
    protected Activity getParent() {
        Activity parent = super.getParent();
        return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
    }
}
