package com.sohu.auto.buyauto.modules.quote;

import static com.sohu.auto.buyauto.modules.quote.QuoteListTest.quoteTab;
import static com.sohu.auto.buyauto.modules.quote.QuoteListTest.started;
import static com.sohu.auto.buyauto.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.bargain.BargainDetailActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.ShadowEmbeddedActivity;
import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmbeddedActivity.class)
public class BannerTest {
	@Rule public StubServerRule stub = new StubServerRule();

	/** The quote tab's banner opens the page of the stand-in's banner; an mcb:// link opens the bargain. */
	@Test
	public void bannerPageLoadsItsAddressAndBargainLinkOpensTheDetail() throws Exception {
		// The followed-car store is process-wide, so it is emptied first. The tab then takes the
		// no-followed-cars path, where the banner appears.
		CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication()).clearCarModelDetails();
		final QuoteListActivity list = quoteTab();
		await(() -> list.bannerLayout.getVisibility() == View.VISIBLE);
		list.bannerLayout.performClick();
		Intent intent = started(list, BannerActivity.class);
		assertEquals("http://www.homepage.example/activity/801", intent.getStringExtra("url"));

		BannerActivity a = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
		WebView web = (WebView) a.findViewById(R.id.activity_banner_webView);
		assertEquals("http://www.homepage.example/activity/801", shadowOf(web).getLastLoadedUrl());
		// On the first page there is no history to go back to, so the back button starts disabled.
		assertFalse(a.prevButton.isEnabled());

		// Calling the client directly stands for the page navigating. grouponId becomes the
		// Quote's quoteId and dicker its quotePrice.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				"mcb://bargainCarList?action=detail&grouponId=6001&stock=5&dicker=10.79&carPicUrl=http://img.autoapp.example/model/101");
		Intent detail = Screens.nextStarted(a, BargainDetailActivity.class);
		Quote quote = (Quote) detail.getSerializableExtra("quote");
		assertEquals("6001", quote.quoteId);
		assertEquals("10.79", quote.quotePrice);

		// true means the activity handled the load itself, which shows in the WebView's last
		// loaded address.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.homepage.example/activity/802"));
		assertEquals("http://www.homepage.example/activity/802", shadowOf(web).getLastLoadedUrl());
		a.findViewById(R.id.activity_banner_closebutton).performClick();
		assertTrue(a.isFinishing());
	}

	/** A link with missing parameters opens nothing; no address falls back to the home page. */
	@Test
	public void brokenLinkOpensNothingAndNoAddressLoadsTheHomePage() {
		// The Intent has no url extra, so the screen loads the home page.
		BannerActivity a = Robolectric.buildActivity(BannerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BannerActivity.class)).setup().get();
		WebView web = (WebView) a.findViewById(R.id.activity_banner_webView);
		assertEquals("http://www.homepage.example", shadowOf(web).getLastLoadedUrl());
		// This link has grouponId but not stock, dicker or carPicUrl, so no activity is started.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mcb://bargainCarList?action=detail&grouponId=6001");
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
