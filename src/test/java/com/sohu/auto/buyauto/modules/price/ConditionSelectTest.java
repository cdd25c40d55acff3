/*
 * Tests ConditionSelectActivity. A search with no condition is refused. The 15–20 price band sends
 * a search and lists the matching models, and the first match opens CarModelsListActivity. next
 * waits, through BrandPickerTest's until, for whatever activity the given one starts.
 */
package com.sohu.auto.buyauto.modules.price;

import static com.sohu.auto.buyauto.modules.price.BrandPickerTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.testing.StubServerRule;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older condition picker (nothing in the app starts it; the car-price tab does this job):
 * a price band and a body type → the matching models → a model's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ConditionSelectTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The next activity the activity starts, waited for. */
    static Intent next(android.app.Activity activity) throws Exception {
        // Holds the intent across retries: getNextStartedActivity removes the intent it returns,
        // so it must be kept once seen.
        AtomicReference<Intent> next = new AtomicReference<Intent>();
        // Short-circuits: once an intent is held the check is true; otherwise compareAndSet(null,
        // …) stores the next started intent, possibly null, and the check holds only if one
        // arrived.
        until(() -> next.get() != null || next.compareAndSet(null, shadowOf(activity).getNextStartedActivity()) && next.get() != null);
        return next.get();
    }

    @Test
    public void conditionsListTheMatchingModelsAndOpenOne() throws Exception {
        ConditionSelectActivity activity = Robolectric.buildActivity(ConditionSelectActivity.class).setup().get();
        activity.findViewById(R.id.condition_select_bt).performClick();
        assertEquals("请至少选择一个查询条件！", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.condition_price_tv3).performClick(); // 15–20
        activity.findViewById(R.id.condition_select_bt).performClick();
        Intent found = next(activity);
        // The 15–20 band is sent with priceEnd=20.
        assertEquals("20", stub.server().lastRequest("/api/service/search_model").param("priceEnd"));
        // The result screen gets the match count as a string extra, 3 here, and lists 3 rows.
        assertEquals("3", found.getStringExtra("totalNum"));

        SeriesConditionActivity list = Robolectric.buildActivity(SeriesConditionActivity.class, found).setup().get();
        assertEquals(3, list.listView.getRefreshableView().getAdapter().getCount());
        // The first match opens CarModelsListActivity with that model under "CarModel".
        list.listView.getRefreshableView().performItemClick(null, 0, 0);
        Intent model = next(list);
        assertEquals(CarModelsListActivity.class.getName(), model.getComponent().getClassName());
        assertEquals(list.carConditions.get(0).id, ((CarModel) model.getSerializableExtra("CarModel")).id);
    }
}
