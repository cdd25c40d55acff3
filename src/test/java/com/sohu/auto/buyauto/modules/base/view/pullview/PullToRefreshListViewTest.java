/*
 * Drives a PullToRefreshListView with synthesized drags. drag sends a down, ten evenly spaced
 * moves and an up, all at one x. A recording listener shows which of onRefresh and onLoadMore each
 * gesture fired under each mode.
 */
package com.sohu.auto.buyauto.modules.base.view.pullview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sohu.auto.buyauto.testing.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

	/**
	 * Names recorded by the listener, in call order.
	 */
	private final List<String> calls = new ArrayList<String>();

	private PullToRefreshListView view;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new PullToRefreshListView(activity);
		view.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b", "c" }));
		view.setOnRefreshListener(new PullRefreshListener<ListView>() {
			public void onRefresh() {
				calls.add("refresh");
			}

			public void onLoadMore() {
				calls.add("more");
			}
		});
		// Laying the view out at 480 × 800 gives it a size, so the three rows and the drag
		// distances take effect.
		Screens.layOut(view, 480, 800);
	}

	private void drag(int fromY, int toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void pullDownRefreshesAndPullUpLoadsMore() {
		view.setMode(PullToRefreshBase.Mode.BOTH);

		// A 400 px downward pull refreshes, and the refresh must be completed before the upward
		// pull can load more.
		drag(100, 500);
		view.onRefreshComplete();
		drag(700, 300);

		assertEquals("[refresh, more]", calls.toString());
	}

	/** Only a pull past the header, in a direction the mode allows, refreshes, once until completed. */
	@Test
	public void modeThresholdAndRunningRefreshHoldBackTheListener() {
		view.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

		// An upward drag in pull-down-only mode and a 60 px pull that stays short of the header
		// both fire nothing.
		drag(700, 300);
		drag(100, 160);
		assertEquals("[]", calls.toString());

		drag(100, 500);
		// The second full pull comes while the first refresh is still running, so it adds no call.
		drag(100, 500);
		assertEquals("[refresh]", calls.toString());

		view.onRefreshComplete();
		// In DISABLED mode a full pull fires nothing, even after the refresh has completed.
		view.setMode(PullToRefreshBase.Mode.DISABLED);
		drag(100, 500);
		assertEquals("[refresh]", calls.toString());
	}
}
