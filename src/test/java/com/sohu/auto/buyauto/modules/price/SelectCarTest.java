/*
 * Robolectric tests of the find-car flow, run against the stub server from StubServerRule. Each
 * test first sets the application's city code through app(). It then builds the activity for that
 * city, waits with the shared until helper for replies that arrive asynchronously, and clicks rows
 * by their visible label with click. Finally it checks the request parameters the stub server
 * recorded and the Intent that was started. popupList digs the list out of a shown popup, and
 * started reads the next launched Intent and checks its CarModel. The last test makes endpoints
 * fail before building an activity, to reach the error paths.
 */
package com.sohu.auto.buyauto.modules.price;

import static com.sohu.auto.buyauto.modules.price.BrandPickerTest.click;
import static com.sohu.auto.buyauto.modules.price.BrandPickerTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.modules.MainSlidingActivity;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Find car from home: the brand list of the city, a brand's models (or the hot cars) in a popup. */
@RunWith(RobolectricTestRunner.class)
public class SelectCarTest {
    /**
     * Each test gets its own stub server. Its recorded requests are read through lastRequest, and
     * its endpoints can be made to fail before an activity is built.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Writes the city code into the process-wide application object and returns it. Because that
     * object outlives a test, every test sets the code itself. The brands_info check below shows
     * the code reaching requests as the city parameter.
     */
    private static BuyAutoApplication app(String cityCode) {
        BuyAutoApplication app = (BuyAutoApplication) RuntimeEnvironment.getApplication();
        app.cityCode = cityCode;
        return app;
    }

    /** The list in the shown popup: the brand's series tree or the hot-car list. */
    private static AbsListView popupList(android.widget.PopupWindow popup) {
        // Walks content, then its first child, then that child's first child, so it depends on the
        // popup layout's nesting. The brand series tree and the hot-car list must both sit at that
        // depth, or the cast fails.
        ViewGroup content = (ViewGroup) popup.getContentView().findViewById(R.id.content);
        return (AbsListView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /**
     * Consumes the next started Intent and asserts the id of its carModel extra. It returns the
     * target class name, so the caller can assert which screen opened.
     */
    private static String started(android.app.Activity activity, String modelId) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(modelId, ((CarModel) intent.getSerializableExtra("carModel")).id);
        return intent.getComponent().getClassName();
    }

    @Test
    public void homeFindCarOpensTheQuoteAreaPickerInBeijing() {
        app("110000");
        MainSlidingActivity home = Robolectric.buildActivity(MainSlidingActivity.class,
                new Intent().putExtra("update", false)).setup().get();
        // Runs the work posted to the main looper during setup, so the select-car button is ready
        // before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.select_car).performClick();
        assertEquals(SelectCarBJActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quoteAreaBrandOpensItsModelsAndAModelItsStyles() throws Exception {
        app("110000");
        SelectCarBJActivity activity = Robolectric.buildActivity(SelectCarBJActivity.class).setup().get();
        AbsListView brands = activity.listView.getRefreshableView();
        // The brand list fills asynchronously, so this polls until the three rows the stub serves
        // for 110000 are present.
        until(() -> brands.getCount() == 3);

        click(brands, "丰田");
        until(() -> activity.popupWindow != null && activity.popupWindow.isShowing());
        // The click must request that brand's series with brandId 2 before the popup can show it.
        assertEquals("2", stub.server().lastRequest("/api/service/brand_series").param("brandId"));
        assertEquals("丰田", ((TextView) activity.popupView.findViewById(R.id.brand_name)).getText().toString());

        // Picking a model in the quote area opens the Beijing style list, carrying model 201.
        click(popupList(activity.popupWindow), "凯美瑞");
        assertEquals(SelectCarStyleListBJActivity.class.getName(), started(activity, "201"));
    }

    @Test
    public void otherCityHotCarsAndBrandModelsOpenTheStyleList() throws Exception {
        app("440100"); // 广州: only 丰田 is sold
        SelectCarActivity activity = Robolectric.buildActivity(SelectCarActivity.class).setup().get();
        // brandAdapter is set only once the brands reply is handled, so the tree can be clicked
        // after this.
        until(() -> activity.brandAdapter != null);
        assertEquals("440100", stub.server().lastRequest("/api/service/brands_info").param("city"));

        // The tree's 热门车 entry asks for the hot cars; the request must carry hotCarNum 15.
        click(activity.treeView, "热门车");
        until(() -> activity.popupWindow != null && activity.popupWindow.isShowing());
        assertEquals("15", stub.server().lastRequest("/api/service/hot_cars").param("hotCarNum"));
        click(popupList(activity.popupWindow), "RAV4荣放");
        assertEquals(SelectCarStyleListActivity.class.getName(), started(activity, "221"));
        // Dismissing the popup makes the next wait depend on the popup being shown again for 丰田.
        // Otherwise isShowing would already be true.
        activity.popupWindow.dismiss();

        click(activity.treeView, "丰田");
        until(() -> activity.popupWindow.isShowing());
        click(popupList(activity.popupWindow), "致炫");
        assertEquals(SelectCarStyleListActivity.class.getName(), started(activity, "202"));
    }

    /** A failed brand list shows the error view; a failed model request says why. */
    @Test
    public void failedRequests() throws Exception {
        app("440100");
        // The failure is registered before the activity is built, so the first brands_info request
        // already fails.
        stub.server().fail("/api/service/brands_info", 100001, "服务器忙");
        SelectCarActivity failed = Robolectric.buildActivity(SelectCarActivity.class).setup().get();
        until(() -> failed.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.treeView.getVisibility());

        app("110000");
        // Only brand_series fails here, so the brand list still loads its three rows and the
        // failure comes from the click.
        stub.server().fail("/api/service/brand_series", 100001, "服务器忙");
        SelectCarBJActivity activity = Robolectric.buildActivity(SelectCarBJActivity.class).setup().get();
        AbsListView brands = activity.listView.getRefreshableView();
        until(() -> brands.getCount() == 3);
        click(brands, "宝马");
        until(() -> "服务器忙".equals(ShadowToast.getTextOfLatestToast()));
        // On the failed request the popup is never created, and the server's message appears as
        // the toast.
        assertEquals(null, activity.popupWindow);
    }
}
