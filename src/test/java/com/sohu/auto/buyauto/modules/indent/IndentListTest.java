/*
 * Drives the order list screen (IndentListActivity) against the stub server that the rule starts.
 * Orders are submitted through the real request manager, and the list is opened by clicking a row
 * of the More tab. Each test then checks the list's rows, its item clicks, long-press delete or
 * empty state. Rows are read only after Indents.rows has laid the list out at a fixed size,
 * because getChildAt returns views only for laid-out rows.
 */
package com.sohu.auto.buyauto.modules.indent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndentListTest {
    /**
     * JUnit builds a new test object for each test method, so each test gets its own rule
     * instance, and the tests read the stub's recorded requests through it.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void intentionOrdersListByStateAndOpenTheirScreens() throws Exception {
        Indents.bindUser();
        // The assertions below rely on the stub leaving style 3011 in Shanghai unquoted and giving
        // style 1001 in Beijing two dealer offers. The returned offerIds identify the rows.
        String waiting = Indents.submit("3011", "310000", "上海");
        String offered = Indents.submit("1001", "110000", "北京");
        IndentListActivity a = Indents.openFromMore(R.id.attention_order);

        // The intention-order row of the More tab asks for states 0 and 1 together, sent as the
        // comma-joined state parameter.
        assertEquals("0,1", stub.server().lastRequest("/api/service/order_list").param("state"));
        ListView list = Indents.rows(a);
        assertEquals(2, list.getAdapter().getCount());
        // The unquoted order comes first, at position 0. The quoted order follows at position 1,
        // with its dealer count of 2 shown in parentheses.
        assertEquals(waiting, ((TextView) list.getChildAt(0).findViewById(R.id.indentNumTextView)).getText().toString());
        assertEquals("等待选择经销商", ((TextView) list.getChildAt(1).findViewById(R.id.indentStateTextView)).getText().toString());
        assertEquals("(2)", ((TextView) list.getChildAt(1).findViewById(R.id.dealerNumTextView)).getText().toString());

        // A row click opens a screen chosen by the order's state: position 0 opens the
        // dealer-feedback screen and position 1 opens the dealer-selection screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent feedback = Screens.nextStarted(a, WaitDealerFeedbackAcitvity.class);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent select = Screens.nextStarted(a, WaitSelectDealerActivity.class);
        // The selection screen gets the tapped Order as a serializable extra, so its offerId must
        // be the quoted order's.
        assertEquals(offered, ((Order) select.getSerializableExtra("Order")).offerId);
    }

    @Test
    public void longPressDeletesAVoucherAfterConfirming() throws Exception {
        Indents.bindUser();
        // voucher() submits a quoted order and applies for a voucher on it, so the voucher row of
        // the More tab lists exactly one entry.
        String offerId = Indents.voucher();
        final IndentListActivity a = Indents.openFromMore(R.id.privilege_license);
        ListView list = Indents.rows(a);
        assertEquals(1, list.getAdapter().getCount());

        // A long press only asks for confirmation in a dialog. Nothing is deleted until the
        // dialog's ok button is clicked.
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        // The delete answers asynchronously, so the test waits until the emptied list shows its
        // empty layout before reading the order_op request.
        Screens.waitFor(() -> a.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(offerId, stub.server().lastRequest("/api/service/order_op").param("orderId"));
        assertEquals("暂无优惠凭证", ((TextView) a.findViewById(R.id.indent_list_empty_tv)).getText().toString());
    }

    @Test
    public void noOrdersShowsTheEmptyState() throws Exception {
        // No order was submitted for the user that openFromMore binds, so the request returns
        // none. The screen then shows a toast and replaces the list with the empty layout and its
        // intention-order text.
        IndentListActivity a = Indents.openFromMore(R.id.attention_order);
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.emptyLayout.getVisibility());
        assertEquals("暂无意向单", ((TextView) a.findViewById(R.id.indent_list_empty_tv)).getText().toString());
        assertTrue(a.listView.getVisibility() == View.GONE);
    }
}
