package com.sohu.auto.buyauto.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	@Test
	public void orderDetailsAreKeptPerUser() {
		Context context = RuntimeEnvironment.getApplication();
		new OrderCache(context, "13800000001").put("mOrder.usrName", "张先生");

		assertEquals("张先生", new OrderCache(context, "13800000001").getString("mOrder.usrName"));
		assertEquals("", new OrderCache(context, "13800000002").getString("mOrder.usrName"));
		assertEquals("", new OrderCache(context).getString("mOrder.usrName"));
	}

	@Test
	public void mobileNumberRule() {
		assertTrue(ValidationUtils.isMobileNumber("13812345678"));
		assertTrue(ValidationUtils.isMobileNumber("18812345678"));
		assertFalse(ValidationUtils.isMobileNumber("12812345678"));
		assertFalse(ValidationUtils.isMobileNumber("1381234567"));
		assertFalse(ValidationUtils.isMobileNumber(null));
		assertEquals("", StringUtils.normalize("null"));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void dipsRoundToNearestPixelOnBothSides() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(38, ToastUtil.dipToPx(context, 25));
		assertEquals(-30, ToastUtil.dipToPx(context, -20));
	}

	@Test
	public void screenTimeIsReportedPerScreen() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		ActivityLifecycleTracker tracker = ActivityLifecycleTracker.getInstance();
		assertEquals("{}", tracker.getSessionId());
		tracker.onPause(activity);
		assertEquals("{}", tracker.getSessionId());
		tracker.onResume(activity);
		tracker.onPause(activity);
		assertTrue(tracker.getSessionId().startsWith("{\"Activity\":"));
	}
}
