/*
 * Opens screens directly with the extras their code reads, and feeds them data fetched from the
 * stub server through RequestManager. The first test fetches style "1001" twice, through two
 * request classes of the same name in different packages: one returns the style detail and the
 * other its parameter groups. It then hands these to the parameter screen and the base-info
 * screen. The second test checks that the pick-up time list returns the row it was given as an
 * activity result.
 */
package com.sohu.auto.buyauto.modules.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.protocol.r.TrimDetailRequest;
import com.sohu.auto.buyauto.protocol.r.TrimDetailResponse;
import com.sohu.auto.buyauto.testing.Capture;
import com.sohu.auto.buyauto.testing.StubServerRule;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens the manifest registers but no screen of the app starts, opened as their code expects. */
@RunWith(RobolectricTestRunner.class)
public class ParameterAndTimeScreensTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void trimParametersAndBaseInfoShowTheStyleFromTheServer() throws Exception {
        // One Capture acts as both the success and the error listener, and await blocks until one
        // of them is called.
        Capture detail = new Capture();
        RequestManager.getInstance().submit(new TrimDetailRequest("1001", "110000"), detail, detail);
        CarDetail car = ((TrimDetailResponse) detail.await().response).detail;
        Capture params = new Capture();
        // Uses the same style "1001" and city "110000", but the quote package's request answers
        // with the parameter groups instead of the detail.
        RequestManager.getInstance().submit(new com.sohu.auto.buyauto.protocol.quote.TrimDetailRequest("1001", "110000"), params, params);
        ArrayList<?> groups = ((com.sohu.auto.buyauto.protocol.quote.TrimDetailResponse) params.await().response).details;

        CarModelsParamActivity p = Robolectric.buildActivity(CarModelsParamActivity.class,
                new Intent().putExtra("CarDetail", car).putExtra("CarTrimmDetail", groups)).setup().get();
        assertEquals("速腾 2024 2024款 200TSI 手动飞越版", ((TextView) p.findViewById(R.id.models_param_name)).getText().toString());
        // The parameter screen shows one expandable group for each parameter group it was passed.
        assertEquals(groups.size(), ((ExpandableListView) p.findViewById(R.id.listView)).getExpandableListAdapter().getGroupCount());

        CarBaseInfoActivity b = Robolectric.buildActivity(CarBaseInfoActivity.class,
                new Intent().putExtra("CarDetail", car)).setup().get();
        assertEquals(car.structure, ((TextView) b.findViewById(R.id.bodyStructureTextView)).getText().toString());
        // Without this check, an empty structure on both sides would let the equality above pass
        // without showing anything.
        assertTrue(car.structure.length() > 0);
    }

    @Test
    public void getCarTimePickerReturnsTheChosenTime() {
        SelectGetCarTimeListActivity a = Robolectric.buildActivity(SelectGetCarTimeListActivity.class,
                new Intent().putExtra("title", "希望提车时间")).setup().get();
        ListView list = (ListView) a.findViewById(R.id.listView);
        // performItemClick needs a row view, so the third row is built straight from the adapter
        // rather than taken from a laid-out list.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        // Picking a row finishes the screen after it has set its result.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("30工作日内", shadowOf(a).getResultIntent().getStringExtra("key"));
        assertEquals("2", shadowOf(a).getResultIntent().getStringExtra("value"));
    }
}
