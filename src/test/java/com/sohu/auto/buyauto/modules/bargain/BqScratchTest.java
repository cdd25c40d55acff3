package com.sohu.auto.buyauto.modules.bargain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sohu.auto.buyauto.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BqScratchTest {
	@Rule public StubServerRule stub = new StubServerRule();

	void run(Class<? extends Activity> c, Intent i) {
		try {
			Activity a = Robolectric.buildActivity(c, i == null ? new Intent(RuntimeEnvironment.getApplication(), c) : i).setup().get();
			for (int k = 0; k < 30; k++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100); }
			System.out.println("SMOKE OK " + c.getSimpleName());
		} catch (Throwable t) {
			System.out.println("SMOKE FAIL " + c.getSimpleName());
			t.printStackTrace(System.out);
		}
	}

	@Test public void sift() { run(SiftBargainListActivity.class, null); }
	@Test public void list() { run(BargainListActivity.class, null); }
	@Test public void rank() { run(NationalSaleRankingActivity.class, null); }
	@Test public void rankBrand() { run(RankBrandSelectActivity.class, null); }
	@Test public void quote() { run(com.sohu.auto.buyauto.modules.quote.QuoteListActivity.class, null); }
	@Test public void banner() { Intent i = new Intent(RuntimeEnvironment.getApplication(), com.sohu.auto.buyauto.modules.quote.BannerActivity.class); i.putExtra("url", "http://www.autoapp.example/x"); run(com.sohu.auto.buyauto.modules.quote.BannerActivity.class, i); }
	@Test public void param() { Intent i = new Intent(RuntimeEnvironment.getApplication(), com.sohu.auto.buyauto.modules.quote.CarStyleParameterActivity.class); i.putExtra("carStyleId", "1001"); run(com.sohu.auto.buyauto.modules.quote.CarStyleParameterActivity.class, i); }
	@Test public void guide() { Intent i = new Intent(RuntimeEnvironment.getApplication(), com.sohu.auto.buyauto.modules.quote.ShopGuideActivity.class); i.putExtra("carTypeId", "101"); run(com.sohu.auto.buyauto.modules.quote.ShopGuideActivity.class, i); }
	@Test public void contrastList() { run(com.sohu.auto.buyauto.modules.contrast.CarContrastListActivity.class, null); }
	@Test public void contrastDel() { run(com.sohu.auto.buyauto.modules.contrast.CarContrastListDelActivity.class, null); }
}
