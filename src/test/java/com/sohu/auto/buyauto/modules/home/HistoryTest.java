/*
 * Checks the browsing-history screen reached from the My tab, with a stub server rule per test.
 * One browsed style is saved, the history screen is opened through the tab's button, and the row
 * is deleted through its long-press menu. The test then requires both the database and the list to
 * be empty, and the empty view's follow button to be laid out and to start the follow-a-car
 * screen.
 */
package com.sohu.auto.buyauto.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.BrowsingDetailsDatabase;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.more.MoreActivity;
import com.sohu.auto.buyauto.modules.price.FocusAttentionCarActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.ShadowEmbeddedActivity;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmbeddedActivity.class)
public class HistoryTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void deleteRemovesTheRowAndTheEmptyHistoryOffersToFollowACar() throws Exception {
        MoreActivity more = Screens.moreTab();
        CarModelDetail car = new CarModelDetail();
        car.tid = "1001";
        car.tname = "款1001";
        car.refPrice = "15";
        car.carModelId = "101";
        car.carModelName = "朗逸";
        car.brandName = "大众";
        BrowsingDetailsDatabase.create(more).saveBrowsingDetail(car);
        more.findViewById(R.id.my_browsing).performClick();
        HistoryActivity h = Robolectric.buildActivity(HistoryActivity.class,
                shadowOf(more).getNextStartedActivity()).setup().get();
        // Runs queued main-looper work so the history list is filled before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((PullToRefreshListView) h.findViewById(R.id.listView)).getRefreshableView();
        assertEquals(View.GONE, h.findViewById(R.id.attention_car_empty).getVisibility());

        // The first data row comes after the header views; a long press on its layout opens the
        // delete dialog.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.car_model_layout).performLongClick();
        // Dialog item 0 is taken as delete; the checks after it prove the row is gone.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, BrowsingDetailsDatabase.create(h).getBrowsingDetails().size());
        // Adapter count minus headers and footers counts only the history rows.
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        View follow = h.findViewById(R.id.attention_bt);
        // isShown alone could hold for a view that was never sized; the width and height checks
        // require that it was laid out.
        assertTrue(follow.isShown() && follow.getWidth() > 0 && follow.getHeight() > 0);
        follow.performClick();
        // setup proves the follow screen starts from the intent the button sent.
        Robolectric.buildActivity(FocusAttentionCarActivity.class,
                Screens.nextStarted(h, FocusAttentionCarActivity.class)).setup();
    }
}
