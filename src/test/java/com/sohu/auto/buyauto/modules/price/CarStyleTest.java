/*
 * Tests the quote page CarStyleActivity, opened either with a model or with one style. It covers
 * the quotes, following and unfollowing with the tip dialog, the screens its buttons start, and a
 * style picked back from the style list. It also covers a quote's cut-price detail and its voucher
 * behind login, the cap of 30 followed styles, and the dealer list with a call when the city has
 * no quotes. The followed-styles database is cleared before each test, and each result a started
 * screen would return is fed in with receiveResult.
 */
package com.sohu.auto.buyauto.modules.price;

import static com.sohu.auto.buyauto.testing.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.login.LoginActivity;
import com.sohu.auto.buyauto.modules.more.BuycarSetActivity;
import com.sohu.auto.buyauto.modules.pic.PicsDetailActivity;
import com.sohu.auto.buyauto.modules.quote.CarStyleParameterActivity;
import com.sohu.auto.buyauto.modules.quote.ShopGuideActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CarStyleTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The followed styles live in a process-wide database that outlives one test. */
    @Before
    public void noFollowedStyles() {
        CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication()).clearCarModelDetails();
    }

    /** The quote page of model 101 as the price tab opens it, with its quotes loaded. */
    static CarStyleActivity open(Intent intent) throws Exception {
        final CarStyleActivity a = Robolectric.buildActivity(CarStyleActivity.class, intent).setup().get();
        // The page is ready once loadingView is GONE and attentionText is bound; the follow button
        // is used only after both.
        Screens.waitFor(() -> a.loadingView.getVisibility() == View.GONE && a.attentionText != null);
        return a;
    }

    @Test
    public void quotesOfTheModelFollowUnfollowAndTheScreensItOpens() throws Exception {
        CarStyleActivity a = open(new Intent().putExtra("carModel", SelectCarStyleListTest.sagitar()));
        // Opened with a model only, the page asks for the quotes of type 101.
        assertEquals("101", stub.server().lastRequest("/api/service/type_quotes").param("carTypeId"));
        ListView quotes = a.styleListView;
        assertTrue(quotes.getAdapter().getCount() > 0);
        assertEquals("速腾", a.carModelNameView.getText().toString());

        CarModelDetailDatabase db = CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Following goes through the looper; afterwards the style is stored, the label reads 取消
        // and resultDialog shows its tip.
        a.attentionClickArea.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(db.existsCarModelDetail(a.carModelDetail));
        assertEquals("取消", a.attentionText.getText().toString());
        assertTrue(a.resultDialog.isShowing());
        // The dialog's content view is read from its private field "view" to reach the tip text.
        View tip = ReflectionHelpers.getField(a.resultDialog, "view");
        assertEquals("关注成功", ((TextView) tip.findViewById(R.id.tip)).getText().toString());
        // A second tap unfollows and restores 关注.
        a.attentionClickArea.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(db.existsCarModelDetail(a.carModelDetail));
        assertEquals("关注", a.attentionText.getText().toString());

        a.findViewById(R.id.parameter).performClick();
        // Parameters open with the current style's tid; the guide opens with the model id 101.
        assertEquals(a.carModelDetail.tid, nextStarted(a, CarStyleParameterActivity.class).getStringExtra("carStyleId"));
        a.findViewById(R.id.guide).performClick();
        assertEquals("101", nextStarted(a, ShopGuideActivity.class).getStringExtra("carTypeId"));
        a.findViewById(R.id.picture).performClick();
        final CarStyleActivity host = a;
        // The picture screen is started later than the click, so the test waits for a started
        // activity first.
        Screens.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        nextStarted(a, PicsDetailActivity.class);

        // another style of the model comes back from the style list and its quotes are loaded
        a.findViewById(R.id.selectCarStyle).performClick();
        Intent pick = nextStarted(a, CarStyleListActivity.class);
        // Style 1002 comes back as if it were chosen in the list; the page reloads quotes for it
        // and shows its name.
        CarModelDetail other = new CarModelDetail();
        other.tid = "1002";
        other.tname = "2024款 300TSI DSG超越版";
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("CarModelDetail", other));
        final CarStyleActivity shown = a;
        Screens.waitFor(() -> shown.loadingView.getVisibility() == View.GONE);
        // The reload asks style_quotes for the new style id.
        assertEquals("1002", stub.server().lastRequest("/api/service/style_quotes").param("carStyleId"));
        assertEquals("2024款 300TSI DSG超越版", a.carStyleNameView.getText().toString());
    }

    @Test
    public void aQuoteOpensItsCutPriceAndTheVoucherNeedsLoginThenShowsTheTip() throws Exception {
        CarModelDetail style = SelectCarStyleDetailTest.style();
        // as the home page's followed cars open it: with the price trend
        final CarStyleActivity a = open(new Intent().putExtra("carModelDetail", style).putExtra("isFromAttention", true));
        // isFromAttention sends trendFlag=1 with the quotes request and shows the price chart.
        assertEquals("1", stub.server().lastRequest("/api/service/style_quotes").param("trendFlag"));
        assertEquals(View.VISIBLE, a.priceChartLayout.getVisibility());
        final ListView quotes = a.styleListView;
        // A tap on the first quote loads its detail; the wait ends when cutPriceOrder is filled
        // in.
        quotes.performItemClick(null, 0, 0);
        Screens.waitFor(() -> a.carModelDetail.quotes.get(0).cutPriceOrder != null);
        assertEquals("1001", stub.server().lastRequest("/api/service/quote_detail").param("carStyleId"));
        // A fresh view of row 0 from the adapter shows detailView open after the detail load.
        View row = quotes.getAdapter().getView(0, null, quotes);
        assertEquals(View.VISIBLE, row.findViewById(R.id.detailView).getVisibility());

        // Without a login the voucher tap starts LoginActivity; after logging in, the same tap
        // starts BuycarSetActivity.
        row.findViewById(R.id.vouchView).performClick();
        nextStarted(a, LoginActivity.class);
        BidOrderTest.login();
        row.findViewById(R.id.vouchView).performClick();
        Intent settings = nextStarted(a, BuycarSetActivity.class);
        // Returning RESULT_OK from the settings screen leads to the voucher toast and voucherView.
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, new Intent());
        Screens.waitFor(() -> a.voucherView.getVisibility() == View.VISIBLE);
        assertEquals("获取成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("成功获取优惠凭证", ((TextView) a.voucherView.findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void noMoreThanThirtyStylesAreFollowed() throws Exception {
        CarModelDetailDatabase db = CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Thirty followed styles with ids "90" to "929" fill the cap; the page's own style 1001 is
        // not among them.
        for (int i = 0; i < 30; i++) {
            CarModelDetail d = SelectCarStyleDetailTest.style();
            d.tid = "9" + i;
            db.saveCarModelDetailFromDetail(d);
        }
        CarStyleActivity a = open(new Intent().putExtra("carModelDetail", SelectCarStyleDetailTest.style()));
        a.attentionClickArea.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The 31st follow is refused with a toast and is not stored.
        assertEquals("最多可关注30款车", ShadowToast.getTextOfLatestToast());
        assertFalse(db.existsCarModelDetail(a.carModelDetail));
    }

    @Test
    public void aStyleWithoutQuotesListsTheDealersAndATapCallsOne() throws Exception {
        ((BuyAutoApplication) RuntimeEnvironment.getApplication()).cityCode = "310000"; // 上海's dealer prices 1001, quotes it not
        CarModelDetail style = SelectCarStyleDetailTest.style();
        final CarStyleActivity a = open(new Intent().putExtra("carModelDetail", style));
        // With no quotes the list is served by dealerAdapter; the wait ends once it is set.
        Screens.waitFor(() -> a.dealerAdapter != null);
        // Tapping a dealer shows a dialog, and its OK button starts a dial intent, read here from
        // the application's started activities.
        a.styleListView.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call is also reported to quote_call, so the test waits for that request before
        // checking it.
        Screens.waitFor(() -> stub.server().lastRequest("/api/service/quote_call") != null);
        assertEquals("1001", stub.server().lastRequest("/api/service/quote_call").param("carStyleId"));
    }
}
