package com.sohu.auto.buyauto.modules.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabCarPriceTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private TabCarPriceActivity open() {
        // LocalActivityManager (the embedded brand picker) launches through ActivityThread, whose
        // system context Robolectric leaves unset
        ReflectionHelpers.setField(ActivityThread.currentActivityThread(), "mSystemContext", RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(TabCarPriceActivity.class).setup().get();
    }

    /** Opens a filter popup and taps its index-th entry. */
    private static void pick(TabCarPriceActivity activity, int filter, int index) {
        activity.findViewById(filter == 0 ? R.id.price_select_layout : R.id.type_select_layout).performClick();
        GridView grid = (GridView) activity.popupWindow.getContentView().findViewById(R.id.gridView);
        grid.performItemClick(null, index, index);
    }

    private static void await(TabCarPriceActivity activity, String text) throws InterruptedException {
        for (int i = 0; i < 400 && !text.equals(activity.resultCountText.getText().toString()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, activity.resultCountText.getText().toString());
    }

    @Test
    public void priceAndBodyFiltersListTheMatchingModelsAndOpenOne() throws Exception {
        TabCarPriceActivity activity = open();

        pick(activity, 0, 3); // 8万~15万
        await(activity, "共4个筛选结果");
        assertEquals("8", stub.server().lastRequest("/api/service/search_model").param("priceStart"));
        assertEquals("8万~15万", ((android.widget.TextView) activity.findViewById(R.id.price_select_text)).getText().toString());

        pick(activity, 1, 1); // 两厢轿车, body code 1
        await(activity, "共1个筛选结果");
        assertEquals("1", stub.server().lastRequest("/api/service/search_model").param("carBodyTypes"));
        assertEquals(View.VISIBLE, activity.resultListView.getVisibility());

        ListView list = activity.resultListView.getRefreshableView();
        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarStyleActivity.class.getName(), started.getComponent().getClassName());
        CarModel model = (CarModel) started.getSerializableExtra("carModel");
        assertEquals(activity.conditionCars.get(0).id, model.id);
    }
}
