/*
 * Tests the model page CarModelsListActivity. The styles tab adds a style to the compare bar and
 * opens the style page. The articles tab opens an article reader, and from there the page list and
 * the involved-models list lead to further screens. Each started screen is taken with nextStarted
 * and built by hand, and any result it returns is fed back with receiveResult.
 */
package com.sohu.auto.buyauto.modules.price;

import static com.sohu.auto.buyauto.testing.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.price.view.CarEvaluationQuotationShopGuideView;
import com.sohu.auto.buyauto.modules.price.view.CarModelView;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarModelsListTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The model goes under "CarModel" with a capital C here, unlike the "carModel" key of the
     * style pages; returns once the first page view exists.
     */
    private static CarModelsListActivity open() throws Exception {
        final CarModelsListActivity a = Robolectric.buildActivity(CarModelsListActivity.class,
                new Intent().putExtra("CarModel", SelectCarStyleListTest.sagitar())).setup().get();
        Screens.waitFor(() -> a.pageViews[0] != null);
        return a;
    }

    @Test
    public void stylesTabComparesAndOpensTheStylePage() throws Exception {
        CarModelsListActivity a = open();
        // The styles page's first child is the expandable list of styles.
        ExpandableListView styles = (ExpandableListView) ((CarModelView) a.pageViews[0]).getChildAt(0);
        // Expanding group 0 gives its children views and flat positions.
        styles.expandGroup(0);
        // The row view is built straight from the adapter rather than found in the laid-out list.
        View row = styles.getExpandableListAdapter().getChildView(0, 0, false, null, styles);
        ((Button) row.findViewById(R.id.carCompareButton)).performClick();
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        // The bottom bar now counts one car in the compare list.
        assertEquals("1", ((TextView) a.findViewById(R.id.view_bottombar_compare_text2)).getText().toString());

        // Flat position 1 is child 0 of group 0, just under the group header at 0.
        styles.performItemClick(row, 1, 0);
        Intent page = nextStarted(a, CarModelNewActivity.class);
        // The style page receives the very style the row holds, matched by tid.
        assertEquals(((CarModelDetail) styles.getExpandableListAdapter().getChild(0, 0)).tid,
                ((CarModelDetail) page.getSerializableExtra("carModelDetail")).tid);
    }

    @Test
    public void articlesTabOpensTheReaderWithItsPagesAndInvolvedModels() throws Exception {
        CarModelsListActivity a = open();
        a.findViewById(R.id.carShoppingGuideRadioButton).performClick();
        // the page slides on the next frames: time passes and the frame computes the scroll
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // computeScroll is run by hand to finish the slide, after which viewFlow takes clicks
        // again.
        a.viewFlow.computeScroll();
        assertTrue(a.viewFlow.isClickEnabled());
        final PullToRefreshListView articles = ((CarEvaluationQuotationShopGuideView) a.pageViews[1]).findViewById(R.id.listView);
        // Waits until the articles adapter has rows.
        Screens.waitFor(() -> articles.getRefreshableView().getAdapter() != null
                && articles.getRefreshableView().getAdapter().getCount() > 0);
        // The articles are fetched for model 101.
        assertEquals("101", stub.server().lastRequest("/api/service/article_list").param("modelId"));
        ListView list = articles.getRefreshableView();
        // The position skips the header rows, and +1 picks the second article.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 1); // 701, two pages
        Intent read = nextStarted(a, CarEvaluationQuotationShopGuideActivity.class);

        final CarEvaluationQuotationShopGuideActivity reader = Robolectric.buildActivity(
                CarEvaluationQuotationShopGuideActivity.class, read).setup().get();
        // pageButton shows only once the article has loaded.
        Screens.waitFor(() -> reader.pageButton.getVisibility() == View.VISIBLE);
        assertEquals("第 1/2页", reader.pageButton.getText().toString());
        assertEquals("本文涉及2款车型", reader.involveCarModelButton.getText().toString());

        reader.pageButton.performClick();
        Intent pages = nextStarted(reader, PageListActivity.class);
        PageListActivity list2 = Robolectric.buildActivity(PageListActivity.class, pages).setup().get();
        ListView pageRows = (ListView) list2.findViewById(R.id.listView);
        // Index of the last sub-page; with two pages it is 1.
        int last = reader.article.subPages.size() - 1;
        // Tapping a page finishes the list with a result.
        pageRows.performItemClick(null, last, last);
        assertTrue(list2.isFinishing());
        // The list's result code and intent are handed to the reader as onActivityResult would get
        // them, then the looper runs the page change.
        shadowOf(reader).receiveResult(pages, shadowOf(list2).getResultCode(), shadowOf(list2).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // With two pages, last is 1 and the button reads 第 2/2页.
        assertEquals("第 " + (last + 1) + "/" + (last + 1) + "页", reader.pageButton.getText().toString());

        reader.involveCarModelButton.performClick();
        Intent involved = nextStarted(reader, InvolveCarModelActivity.class);
        final InvolveCarModelActivity models = Robolectric.buildActivity(InvolveCarModelActivity.class, involved).setup().get();
        // Both the loaded models and the adapter are needed before a row can be clicked.
        Screens.waitFor(() -> models.carModels != null && models.listView.getAdapter() != null);
        models.listView.performItemClick(null, 0, 0);
        Intent style = nextStarted(models, CarStyleActivity.class);
        // The first involved model is passed to CarStyleActivity under "carModel".
        assertEquals(models.carModels.get(0).id, ((CarModel) style.getSerializableExtra("carModel")).id);
    }
}
