/*
 * Tests the 参数 and 导购 links on a followed car's card in the quote tab. The @Before method empties
 * the followed-car store, follows style 1001, opens the tab and waits until the adapter holds the
 * card. It then builds card 0 straight from concernAdapter. Each test clicks one link on that card
 * and finds the started Intent with started. It builds the target activity from that Intent and
 * waits for its asynchronous content. The last test builds ShopGuideActivity directly for model
 * 121, which has no articles.
 */
package com.sohu.auto.buyauto.modules.quote;

import static com.sohu.auto.buyauto.modules.quote.QuoteListTest.follow;
import static com.sohu.auto.buyauto.modules.quote.QuoteListTest.quoteTab;
import static com.sohu.auto.buyauto.modules.quote.QuoteListTest.started;
import static com.sohu.auto.buyauto.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase.Mode;
import com.sohu.auto.buyauto.modules.price.view.CarEvaluationQuotationShopGuideView;
import com.sohu.auto.buyauto.testing.ShadowEmbeddedActivity;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The 参数 and 导购 links of a followed car's card on the quote tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmbeddedActivity.class)
public class FollowedCardTest {
	@Rule public StubServerRule stub = new StubServerRule();

	private View card;
	private QuoteListActivity list;

	@Before
	public void followedCard() throws Exception {
		CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication()).clearCarModelDetails();
		follow("1001");
		// a is a final local so the lambda can capture it, while list keeps the activity for the
		// tests.
		final QuoteListActivity a = list = quoteTab();
		// The reply sets concernStyles on the worker thread; the adapter gets it when the handler runs.
		await(() -> a.concernStyles.size() == 1 && a.concernAdapter.getItem(0) != null);
		// A null convertView makes the adapter build a new card view, with the refreshable list as
		// parent.
		card = a.concernAdapter.getView(0, null, a.listView.getRefreshableView());
	}

	@Test
	public void styleParametersWithTheCategoryPopup() throws Exception {
		card.findViewById(R.id.tv_patameter).performClick();
		Intent intent = started(list, CarStyleParameterActivity.class);
		// The parameters screen is keyed by the followed style id.
		assertEquals("1001", intent.getStringExtra("carStyleId"));
		final CarStyleParameterActivity a = Robolectric.buildActivity(CarStyleParameterActivity.class, intent).setup().get();
		await(() -> a.paramView != null);
		assertEquals(View.GONE, a.loadingView.getVisibility());
		// Once paramView exists, loading has ended and exactly one parameter block is shown.
		assertEquals(1, ((LinearLayout) a.findViewById(R.id.parameter_ll)).getChildCount());

		a.findViewById(R.id.okRelativeLayout).performClick(); // the compare-parameters button opens the categories
		assertTrue(a.popupWindow.isShowing());
		assertEquals(View.VISIBLE, a.popupBackground.getVisibility());
		GridView categories = (GridView) a.popupWindow.getContentView().findViewById(R.id.paramters);
		assertTrue(categories.getAdapter().getCount() > 1);
		// Choosing a category closes the popup and turns the background INVISIBLE rather than
		// GONE.
		categories.performItemClick(null, 1, 1);
		assertFalse(a.popupWindow.isShowing());
		assertEquals(View.INVISIBLE, a.popupBackground.getVisibility());
	}

	@Test
	public void shopGuideListsTheModelsArticlesAndPagesOn() throws Exception {
		card.findViewById(R.id.tv_guide).performClick();
		Intent intent = started(list, ShopGuideActivity.class);
		// The guide is keyed by the model id 101, not by the style id 1001.
		assertEquals("101", intent.getStringExtra("carTypeId"));
		final ShopGuideActivity a = Robolectric.buildActivity(ShopGuideActivity.class, intent).setup().get();
		final LinearLayout guide = (LinearLayout) a.findViewById(R.id.guide_ll);
		// Waits on both the one child and its articles, and only then reads the list.
		await(() -> guide.getChildCount() == 1 && ((CarEvaluationQuotationShopGuideView) guide.getChildAt(0)).articles != null);
		CarEvaluationQuotationShopGuideView view = (CarEvaluationQuotationShopGuideView) guide.getChildAt(0);
		assertEquals(2, view.articles.size());
		assertEquals("702", view.articles.get(0).articleId);
		assertEquals(View.GONE, a.loadingView.getVisibility());

		com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView pages =
				(com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView) view.findViewById(R.id.listView);
		// Forces a pull-up load. The request carries lastId 701, and the reply adds nothing, so
		// the list stays at two articles with the no-more toast.
		pages.startRefresh(Mode.PULL_UP_TO_REFRESH);
		await(() -> "没有更多信息".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("701", stub.server().lastRequest("/api/service/article_list").param("lastId"));
		assertEquals(2, view.articles.size());
	}

	/** A model without articles: the guide says so and shows its empty view. */
	@Test
	public void modelWithoutArticlesShowsTheEmptyView() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopGuideActivity.class).putExtra("carTypeId", "121");
		final ShopGuideActivity a = Robolectric.buildActivity(ShopGuideActivity.class, intent).setup().get();
		// The empty view only turns visible after the empty reply, so the test waits for it before
		// reading the toast.
		await(() -> a.emptyView.getVisibility() == View.VISIBLE);
		assertEquals("该车型暂无相关导购信息", ShadowToast.getTextOfLatestToast());
	}
}
