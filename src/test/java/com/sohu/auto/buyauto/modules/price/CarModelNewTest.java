/*
 * Drives the style page CarModelNewActivity under Robolectric against the stub server. One test
 * checks the quotes list, the parameters tab and following a style. The other starts from a style
 * that has no dealer quotes and follows the bid button through login, the bid form, contact
 * details and the order list to the dealers' offers. Robolectric does not launch the next screen,
 * so each step reads the started Intent back and builds that activity by hand. The @Before step
 * empties the followed-styles database so each test starts with no followed style.
 */
package com.sohu.auto.buyauto.modules.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.MainActivity;
import com.sohu.auto.buyauto.modules.indent.IndentListActivity;
import com.sohu.auto.buyauto.modules.indent.WaitSelectDealerActivity;
import com.sohu.auto.buyauto.modules.login.LoginActivity;
import com.sohu.auto.buyauto.modules.more.MoreActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CarModelNewTest {
    /**
     * Stub server for the run; its lastRequest(path) lets a test check the parameters a screen
     * sent.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The followed styles live in a process-wide database that outlives one test. */
    @Before
    public void noFollowedStyles() {
        // Runs before every test in this class, so the follow assertions below always start from
        // an empty store.
        CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication()).clearCarModelDetails();
    }

    /**
     * Builds the style page from the model and the given style in the extras, and returns only
     * once loadingView is GONE, so callers see the loaded page.
     */
    private static CarModelNewActivity open(CarModelDetail style) throws Exception {
        final CarModelNewActivity a = Robolectric.buildActivity(CarModelNewActivity.class, new Intent()
                .putExtra("carModel", SelectCarStyleListTest.sagitar()).putExtra("carModelDetail", style)).setup().get();
        Screens.waitFor(() -> a.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void quotesTabParametersTabAndFollow() throws Exception {
        CarModelNewActivity a = open(SelectCarStyleDetailTest.style());
        // pageViews[0] is the quotes page; its pull-to-refresh wrapper holds the real ListView.
        final PullToRefreshListView list = (PullToRefreshListView) a.pageViews[0].findViewById(R.id.listView);
        ListView rows = list.getRefreshableView();
        Screens.waitFor(() -> list.getVisibility() == View.VISIBLE);
        // The adapter count includes header and footer rows, so both are subtracted; e.g. 5 quotes
        // with one header and one footer give a count of 7, and 7 - 1 - 1 = 5.
        assertEquals(a.quotes.size(), rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        // Stops the equality above from passing with no quotes on both sides.
        assertTrue(a.quotes.size() > 0);

        // Switching to the parameters tab fills trimDetails; its list lives on pageViews[1].
        a.findViewById(R.id.parameterRadioButton).performClick();
        final CarModelNewActivity shown = a;
        Screens.waitFor(() -> shown.trimDetails != null);
        ExpandableListView params = (ExpandableListView) a.pageViews[1].findViewById(R.id.listView);
        // Waits until the parameter groups are in the adapter, not just fetched.
        Screens.waitFor(() -> params.getExpandableListAdapter().getGroupCount() > 0);

        CarModelDetailDatabase db = CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The first tap stores the style and turns the label to 取消; the second tap removes it
        // again.
        a.findViewById(R.id.attention).performClick();
        assertTrue(db.existsCarModelDetail(a.carModelDetail));
        assertEquals("取消", ((android.widget.TextView) a.findViewById(R.id.attention_text)).getText().toString());
        a.findViewById(R.id.attention).performClick();
        assertFalse(db.existsCarModelDetail(a.carModelDetail));
    }

    /** 北京 → 速腾 280TSI, which no dealer prices: 我要出价 → login → 13.6 → contact → 查看订单 → 意向单 → the offers. */
    @Test
    public void aStyleNobodyPricesOffersTheBidWhichTheCitysDealersAnswer() throws Exception {
        CarModelDetail style = SelectCarStyleDetailTest.style();
        // Style 1003 is the one no stub dealer prices, which makes the quotes page show its empty
        // view with the bid button.
        style.tid = "1003";
        final CarModelNewActivity a = open(style);
        // Confirms the dealers request carried the overridden id, not the one style() gave.
        assertEquals("1003", stub.server().lastRequest("/api/service/dealers").param("carStyleId"));
        // Without a login the bid button starts LoginActivity first.
        Screens.tap(a.pageViews[0].findViewById(R.id.empty_public_intent));
        Intent login = Screens.nextStarted(a, LoginActivity.class);
        // Logs in as BidOrderTest does, then hands the page a RESULT_OK as if login had finished;
        // only after that result is the bid form started.
        BidOrderTest.login();
        shadowOf(a).receiveResult(login, android.app.Activity.RESULT_OK, new Intent());
        // The bid form may start after the result is handled, hence the wait before reading it.
        Screens.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        final CarBidOrderActivity bid = Robolectric.buildActivity(CarBidOrderActivity.class,
                Screens.nextStarted(a, CarBidOrderActivity.class)).setup().get();
        // The form is used only once its bid price has arrived and the agency box is clickable.
        Screens.waitFor(() -> bid.bidPrice != null && bid.agencyCheckLayout.isClickable());
        assertEquals("14.29万", bid.guidePriceTextView.getText().toString());
        bid.expectedPriceEdit.setText("13.6");
        Screens.tap(bid.findViewById(R.id.car_models_order_ok));

        final ContactInformationActivity c = Robolectric.buildActivity(ContactInformationActivity.class,
                Screens.nextStarted(bid, ContactInformationActivity.class)).setup().get();
        // The name and phone inputs are wrapper views, so the text goes into their inner EditText.
        c.nameEditText.getEditText().setText("赵云");
        c.phoneEditText.getEditText().setText("13912345678");
        Screens.tap(c.findViewById(R.id.submitInfoButton));
        Screens.waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
        SubmitSucceedActivity done = Robolectric.buildActivity(SubmitSucceedActivity.class,
                Screens.nextStarted(c, SubmitSucceedActivity.class)).setup().get();
        // iknow is tapped before seeIndentButton, which is the button that goes on to
        // MainActivity.
        Screens.tap(done.findViewById(R.id.iknow));
        Screens.tap(done.findViewById(R.id.seeIndentButton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.nextStarted(done, MainActivity.class)).setup().get();
        ActivityController<MoreActivity> tab = Robolectric.buildActivity(MoreActivity.class); // tab 4, as the tab bar hosts it
        // MoreActivity is a child of MainActivity's tab host, so its parent is set before setup
        // runs its lifecycle.
        shadowOf(tab.get()).setParent(main);
        MoreActivity more = tab.setup().get();
        Screens.tap(more.findViewById(R.id.attention_order));
        IndentListActivity orders = Robolectric.buildActivity(IndentListActivity.class,
                Screens.nextStarted(more, IndentListActivity.class)).setup().get();
        final ListView rows = ((PullToRefreshListView) orders.findViewById(R.id.listView)).getRefreshableView();
        // Waits for a data row beyond the headers; the first such row is the new bid's order.
        Screens.waitFor(() -> rows.getChildCount() > rows.getHeaderViewsCount());
        View row = rows.getChildAt(rows.getHeaderViewsCount());
        // A fresh bid is waiting for a dealer to be chosen.
        assertEquals("等待选择经销商", ((TextView) row.findViewById(R.id.indentStateTextView)).getText().toString());
        Screens.tap(row);
        final WaitSelectDealerActivity offers = Robolectric.buildActivity(WaitSelectDealerActivity.class,
                Screens.nextStarted(orders, WaitSelectDealerActivity.class)).setup().get();
        final ViewGroup dealers = (ViewGroup) offers.findViewById(R.id.listView);
        Screens.waitFor(() -> dealers.getChildCount() > 0);
        assertEquals(4, dealers.getChildCount()); // the two 北京 大众 dealers' offers, each with its divider
        // The offer repeats the 13.6 entered in the bid form, shown with 万.
        assertEquals("13.6万", ((TextView) dealers.getChildAt(0).findViewById(R.id.moneyTextView)).getText().toString());
    }
}
