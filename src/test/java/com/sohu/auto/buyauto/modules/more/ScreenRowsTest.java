/*
 * Lays screens out and checks that the views their code relies on get a nonzero size and the
 * expected text. Four areas are covered: the my tab's rows, the picture screen opened from a
 * followed car's card, the sale-licence list and a car search with no result. Screens are reached
 * by clicking through from their hosts and building the started intents. Their data comes from the
 * StubServerRule server, a CarModelDetailDatabase entry or a bargain application submitted
 * beforehand. Asynchronous loads are awaited with Screens.await or Screens.waitFor before any size
 * is checked, and assertSized is the shared check.
 */
package com.sohu.auto.buyauto.modules.more;

import static com.sohu.auto.buyauto.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.BuyApplicationInfo;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.MainActivity;
import com.sohu.auto.buyauto.modules.indent.SaleCarLicensesActivity;
import com.sohu.auto.buyauto.modules.pic.PicsDetailActivity;
import com.sohu.auto.buyauto.modules.price.SearchCarActivity;
import com.sohu.auto.buyauto.modules.base.view.EditTextClearView;
import com.sohu.auto.buyauto.modules.quote.QuoteListActivity;
import com.sohu.auto.buyauto.protocol.bargain.BargainSubmitRequest;
import com.sohu.auto.buyauto.testing.Capture;
import com.sohu.auto.buyauto.testing.EmbeddedActivities;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.ShadowEmbeddedActivity;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.network.RequestManager;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The views that screens' code looks up, fills, shows or clicks have a size at the device's size, and say what they are. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmbeddedActivity.class)
public class ScreenRowsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * A view passes only when it and its ancestors are visible and layout gave it a positive width
     * and height; a view left at 0×0 because layout never reached it fails.
     */
    private static void assertSized(View v) {
        assertTrue(v.isShown());
        assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
    }

    /** A row of the "my" tab has a height and says what it opens. */
    @Test
    public void myTabRowsShowTheirLabels() {
        MainActivity main = Screens.myTab().get();
        // The my tab's MoreActivity lives inside MainActivity's LocalActivityManager, so it is
        // fetched as the current embedded activity rather than built on its own.
        MoreActivity more = (MoreActivity) main.getLocalActivityManager().getCurrentActivity();
        View tab = main.findViewById(android.R.id.tabcontent);
        // The embedded content is laid out at the tab content area's size, so each row's bottom
        // can be compared with the tab height to show that the row fits.
        Screens.layOut(((ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0), tab.getWidth(), tab.getHeight());
        // rows and labels are parallel arrays: row i's first child must show label i, so both keep
        // the same length and order.
        int[] rows = { R.id.userinfo, R.id.attention_order, R.id.privilege_license, R.id.my_message,
                R.id.salecar_license, R.id.my_attention, R.id.my_browsing };
        String[] labels = { "个人信息", "意向单", "优惠凭证", "消息", "限量购凭证", "关注的车款", "浏览记录" };
        for (int i = 0; i < rows.length; i++) {
            ViewGroup row = more.findViewById(rows[i]);
            // The label doubles as the assertion message, naming the failing row.
            assertTrue(labels[i], row.getHeight() > 0 && row.getBottom() <= tab.getHeight());
            assertEquals(labels[i], ((TextView) row.getChildAt(0)).getText().toString());
        }
    }

    /** The picture screen, opened from a followed car's card: its class buttons, thumbnails and download have a size. */
    @Test
    public void pictureScreenClassesThumbnailsAndDownloadHaveASize() throws Exception {
        // Storage is reported mounted before any screen is built, so the picture screen is checked
        // in that state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CarModelDetail car = new CarModelDetail();
        car.tid = "1001";
        car.refPrice = "12.79";
        // Saves one followed car model, tid 1001, so the quote list's followed section has exactly
        // one entry for the await below.
        CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication()).saveCarModelDetailFromDetail(car);
        EmbeddedActivities.allow();
        MainActivity m = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("selectTab", 1)).setup().get();
        m.getLocalActivityManager().startActivity("tab1", new Intent(m, QuoteListActivity.class));
        QuoteListActivity list = (QuoteListActivity) m.getLocalActivityManager().getCurrentActivity();
        // The load is asynchronous, so await polls the private concernStyles list and
        // concernAdapter, read by reflection, until the one saved car is listed and its item is
        // ready.
        await(() -> ReflectionHelpers.<List<?>>getField(list, "concernStyles").size() == 1
                && ReflectionHelpers.<BaseAdapter>getField(list, "concernAdapter").getItem(0) != null);
        // getView with a null parent builds a detached card row, yet clicking its tv_pic link
        // still starts an activity from the list.
        ReflectionHelpers.<BaseAdapter>getField(list, "concernAdapter").getView(0, null, null)
                .findViewById(R.id.tv_pic).performClick();
        Intent[] started = new Intent[1];
        // Other screens may be started first, so each started intent is consumed until one targets
        // PicsDetailActivity.
        await(() -> {
            Intent next = shadowOf(list).getNextStartedActivity();
            if (next != null && PicsDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        Activity pics = Robolectric.buildActivity(PicsDetailActivity.class, started[0]).setup().get();
        // Idling runs work posted during setup before the sizes are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int id : new int[] { R.id.radio_out, R.id.radio_in, R.id.radio_other, R.id.gallery, R.id.download }) {
            assertSized(pics.findViewById(id));
        }
        assertEquals("下载", ((TextView) pics.findViewById(R.id.download)).getText().toString());
    }

    /** A list with licences shows no 暂无限量购凭证; a search without a match shows its no-result words. */
    @Test
    public void containersHoldTheirViews() throws Exception {
        // The bound number matches the userId of the application submitted below, so the licence
        // list is read for the same user.
        Screens.bindUser("13800138000", "13800138000");
        BuyApplicationInfo info = new BuyApplicationInfo();
        info.grouponId = "6001";
        info.userId = "13800138000";
        info.userName = "李雷";
        info.userMobile = "13800138000";
        info.colorCode = "#1C1C1C";
        info.colorName = "黑色";
        Capture c = new Capture();
        // Submitting a bargain application through RequestManager gives the server a licence for
        // this user, so the list below is not empty; the capture's error must be null before going
        // on.
        RequestManager.getInstance().submit(new BargainSubmitRequest(info), c, c);
        assertNull(c.await().error);
        MoreActivity more = Screens.moreTab();
        more.findViewById(R.id.salecar_license).performClick();
        Activity licences = Robolectric.buildActivity(SaleCarLicensesActivity.class,
                Screens.nextStarted(more, SaleCarLicensesActivity.class)).setup().get();
        // The list is judged only after its loading view is gone; earlier, the empty-text check
        // could pass before any data arrived.
        Screens.waitFor(() -> licences.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        assertSized(licences.findViewById(R.id.listView));
        assertFalse(licences.findViewById(R.id.indent_list_empty_tv).isShown());

        SearchCarActivity search = Robolectric.buildActivity(SearchCarActivity.class).setup().get();
        ((EditTextClearView) search.findViewById(R.id.searchEditText)).getEditText().setText("奥迪");
        // The search for 奥迪 is expected to find nothing, so the no-result layout becomes visible
        // and waitFor polls until it does.
        search.findViewById(R.id.searchButton).performClick();
        ViewGroup noResult = search.findViewById(R.id.noSearchResultLayout);
        Screens.waitFor(() -> noResult.getVisibility() == View.VISIBLE);
        // The no-result wording is taken from the layout's first child.
        TextView words = (TextView) noResult.getChildAt(0);
        assertSized(words);
        assertEquals("暂无搜索结果", words.getText().toString());
    }
}
