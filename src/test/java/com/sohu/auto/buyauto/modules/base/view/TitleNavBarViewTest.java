/*
 * Builds a TitleNavBarView directly on a bare activity and sets the title, the back label with its
 * action, and hides the OK side. It then checks the texts and visibilities, and that one click on
 * the back layout runs the action exactly once.
 */
package com.sohu.auto.buyauto.modules.base.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleNavBarViewTest {

	@Test
	public void showsTheTitleAndItsBackButtonRunsTheAction() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TitleNavBarView bar = new TitleNavBarView(activity);
		// A one-element array lets the anonymous action increment a counter captured from the test
		// method.
		final int[] runs = {0};

		bar.showMessage("我的关注");
		bar.setCancelButton("返回", new ActivityAction() {
			@Override
			public void onAction() {
				runs[0]++;
			}
		});
		bar.setOkVisibility(View.GONE);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("我的关注", ((TextView) bar.findViewById(R.id.titleMessageTextView)).getText().toString());
		assertEquals("返回", ((TextView) bar.findViewById(R.id.cancelTextView)).getText().toString());
		View back = bar.findViewById(R.id.cancelRelativeLayout);
		assertEquals(View.VISIBLE, back.getVisibility());
		assertEquals(View.GONE, bar.findViewById(R.id.okRelativeLayout).getVisibility());
		// The click goes to the enclosing relative layout, not to its text view.
		back.performClick();
		assertEquals(1, runs[0]);
	}
}
