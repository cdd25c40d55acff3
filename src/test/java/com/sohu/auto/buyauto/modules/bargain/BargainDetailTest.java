/*
 * Exercises the bargain detail screen and its enrolment form against the stub server that
 * StubServerRule provides. open() builds the detail the way a list row does, from a Quote extra,
 * and waits until the bargain is loaded and its first tab is built. Tests then drive the colour
 * popup, the apply button, the enrolment result and the validation toasts, reading the activity's
 * package-visible fields and the stub server's recorded requests.
 */
package com.sohu.auto.buyauto.modules.bargain;

import static com.sohu.auto.buyauto.testing.Screens.await;
import static com.sohu.auto.buyauto.testing.Screens.bindUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.login.LoginActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BargainDetailTest {
	/**
	 * Gives each test its own stub server, whose recorded requests and failures the assertions
	 * read.
	 */
	@Rule public StubServerRule stub = new StubServerRule();

	/** What a bargain row hands on (BargainItemClickListener / SiftItemClickListener). */
	static BargainDetailActivity open(String grouponId) throws Exception {
		// Only quoteId comes from the caller; stock, price and picture are fixed, and the detail
		// itself comes from bargain_detail.
		Quote quote = new Quote();
		quote.quoteId = grouponId;
		quote.stock = "5";
		quote.quotePrice = "10.79";
		quote.carPic = "http://img.autoapp.example/model/101";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BargainDetailActivity.class).putExtra("quote", quote);
		final BargainDetailActivity a = Robolectric.buildActivity(BargainDetailActivity.class, intent).setup().get();
		// Returns only after the bargain has been fetched and tabViews[0] inflated; the tests read
		// both straight away.
		await(() -> a.bargain != null && a.tabViews[0] != null);
		return a;
	}

	@Test
	public void detailColourEnrollThenFollowsTheCarAndShowsTheVoucherButton() throws Exception {
		// Empties the followed-car table first, so the later existsCarModelDetail check can only
		// pass because of this enrolment.
		CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication()).clearCarModelDetails();
		bindUser("13800138000", "13800138000");
		final BargainDetailActivity a = open("6001");
		// The bound user's id goes out as userId, which lets the server report whether this user
		// has already enrolled.
		assertEquals("13800138000", stub.server().lastRequest("/api/service/bargain_detail").param("userId"));
		assertEquals("速腾年末限量特价", ((TextView) a.tabViews[0].findViewById(R.id.quoteTitle)).getText().toString());
		assertEquals(2, a.colors.size());

		// The first tap on apply, with no colour picked, opens the colour popup instead of the
		// form.
		a.findViewById(R.id.titleRelativeLayout).performClick(); // 立即报名: no colour yet
		assertTrue(a.colorPopup.isShowing());
		((ListView) a.colorPopup.getContentView().findViewById(R.id.listView)).performItemClick(null, 1, 1);
		assertEquals(1, a.colorSelectPosition);
		a.findViewById(R.id.titleRelativeLayout).performClick();
		// With a colour chosen, the same button starts the enrolment screen for result with
		// request code 1.
		ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(BargainEnrollActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(1, next.requestCode);

		final BargainEnrollActivity e = Robolectric.buildActivity(BargainEnrollActivity.class, next.intent).setup().get();
		((EditText) e.findViewById(R.id.name)).setText("王先生");
		((EditText) e.findViewById(R.id.phone)).setText("13800138000");
		e.findViewById(R.id.submit).performClick();
		// Submitting posts bargain_submit; the form finishes with RESULT_OK only once the reply
		// arrives.
		await(e::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
		// The chosen colour's code travels in colorCode, along with the entered name.
		assertEquals("1C1C1C", stub.server().lastRequest("/api/service/bargain_submit").param("colorCode"));
		assertEquals("王先生", stub.server().lastRequest("/api/service/bargain_submit").param("userName"));

		// Hands the OK result back to the detail; after the looper drains, doneFlag is 1, the
		// button offers the voucher, and car 1001 is in the followed table.
		shadowOf(a).receiveResult(next.intent, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, a.bargain.doneFlag);
		assertEquals("查看凭证", ((TextView) a.findViewById(R.id.titleMessageTextView_model2)).getText().toString());
		CarModelDetail followed = new CarModelDetail();
		followed.tid = "1001";
		assertTrue(CarModelDetailDatabase.getInstance(a).existsCarModelDetail(followed));
		// the stand-in kept the enrolment: the detail now says done for this user
		BargainDetailActivity again = open("6001");
		assertEquals(1, again.bargain.doneFlag);
	}

	/** The colour row, below the fold, is scrolled to and tapped; the colour picked shows its prices. */
	@Test
	public void theColourRowShowsThePickedColoursPrices() throws Exception {
		BargainDetailActivity a = open("6001");
		View row = a.tabViews[0].findViewById(R.id.color_select);
		// Scrolls the colour row into view before tapping it; Screens.tap then acts on a row that
		// is on screen.
		row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
		Screens.tap(row);
		assertTrue(a.colorPopup.isShowing());
		// Taps the second colour row in the popup; the row's name and the dicker price then switch
		// to that colour's values.
		Screens.tap(((ListView) a.colorPopup.getContentView().findViewById(R.id.listView)).getChildAt(1));
		assertEquals("深空黑", ((TextView) row.findViewById(R.id.colorName)).getText().toString());
		assertEquals("10.89", ((TextView) a.tabViews[0].findViewById(R.id.dicker)).getText().toString());
	}

	/** Not logged in, 立即报名 opens the login screen (request 0) and no colour popup. */
	@Test
	public void applyWithoutUserAsksForLogin() throws Exception {
		BargainDetailActivity a = open("6002");
		a.findViewById(R.id.titleRelativeLayout).performClick();
		ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(0, next.requestCode);
		// A null popup shows it was never created.
		assertNull(a.colorPopup);
	}

	/** Enroll checks name, then phone, then its form, each with its own toast; nothing is sent. */
	@Test
	public void enrollRefusesEmptyNameAndBadPhone() throws Exception {
		bindUser("13800138000", "13800138000");
		BargainDetailActivity a = open("6003");
		// Sets the colour directly, so the apply tap goes straight to the enrolment form.
		a.colorSelectPosition = 0;
		a.findViewById(R.id.titleRelativeLayout).performClick();
		BargainEnrollActivity e = Robolectric.buildActivity(BargainEnrollActivity.class,
				shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
		((EditText) e.findViewById(R.id.name)).setText("");
		((EditText) e.findViewById(R.id.phone)).setText("13800138000");
		// Empty name with a valid phone: the name check fires first.
		e.findViewById(R.id.submit).performClick();
		assertEquals("请输入称呼方式", ShadowToast.getTextOfLatestToast());
		((EditText) e.findViewById(R.id.name)).setText("王");
		((EditText) e.findViewById(R.id.phone)).setText("12345678901");
		// Name given, phone 12345678901: the phone check rejects it and the form stays open.
		e.findViewById(R.id.submit).performClick();
		assertEquals("请输入有效的手机号码！", ShadowToast.getTextOfLatestToast());
		assertFalse(e.isFinishing());
		// Neither failed submit reached the server.
		assertNull(stub.server().lastRequest("/api/service/bargain_submit"));
	}
}
