/*
 * Exercises the picture screen opened from a followed car's card: loading the picture classes and
 * the first class's pictures, switching class, the navigator popup, and saving a picture to
 * external storage. Every test starts with openFromCard. It seeds one followed car, builds the
 * main screen with the quote list embedded, waits for the card, clicks its link and builds the
 * started PicsDetailActivity. Server answers come from the StubServerRule, and await polls until
 * asynchronous loads finish.
 */
package com.sohu.auto.buyauto.modules.pic;

import static com.sohu.auto.buyauto.testing.Screens.await;
import static com.sohu.auto.buyauto.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.MainActivity;
import com.sohu.auto.buyauto.modules.quote.QuoteListActivity;
import com.sohu.auto.buyauto.testing.EmbeddedActivities;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmbeddedActivity.class)
public class PicsDetailTest {
	@Rule public StubServerRule stub = new StubServerRule();

	/** The 图片 link of a followed car's card on the quote tab: the classes, then the first class's pictures. */
	private PicsDetailActivity openFromCard() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with its storage card in
		// Clearing first leaves exactly one followed car after the save; rows left from earlier
		// would keep the size() == 1 wait from ever being true.
		CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication()).clearCarModelDetails();
		CarModelDetail car = new CarModelDetail();
		car.tid = "1001";
		car.refPrice = "12.79";
		CarModelDetailDatabase.getInstance(RuntimeEnvironment.getApplication()).saveCarModelDetailFromDetail(car);
		EmbeddedActivities.allow();
		MainActivity m = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("selectTab", 1)).setup().get();
		m.getLocalActivityManager().startActivity("tab1", new Intent(m, QuoteListActivity.class));
		final QuoteListActivity list = (QuoteListActivity) m.getLocalActivityManager().getCurrentActivity();
		await(() -> ReflectionHelpers.<List<?>>getField(list, "concernStyles").size() == 1
				&& ReflectionHelpers.<android.widget.BaseAdapter>getField(list, "concernAdapter").getItem(0) != null);
		ReflectionHelpers.<android.widget.BaseAdapter>getField(list, "concernAdapter").getView(0, null, null)
				.findViewById(R.id.tv_pic).performClick();
		final Intent[] started = new Intent[1];
		// Intents for other screens may come first; each is consumed and only the one naming
		// PicsDetailActivity is kept.
		await(() -> {
			Intent next = shadowOf(list).getNextStartedActivity();
			if (next != null && PicsDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
				started[0] = next;
			}
			return started[0] != null;
		});
		return Robolectric.buildActivity(PicsDetailActivity.class, started[0]).setup().get();
	}

	@Test
	public void cardOpensTheClassesPicturesAndSwitchesClass() throws Exception {
		final PicsDetailActivity a = openFromCard();
		// The class list is requested with m set to 101 for the car saved with tid 1001.
		assertEquals("101", stub.server().lastRequest("/api/service/model_pic_type").param("m"));
		// Counts come from the first loaded class: if it reports 12, the button reads 外观12张, the
		// index reads 1/12, and both picInfos and the big-picture adapter hold 12 items.
		int count = a.picClasses.get(0).count;
		assertEquals("外观" + count + "张", ((RadioButton) a.findViewById(R.id.radio_out)).getText().toString());
		assertEquals("1/" + count, ((TextView) a.findViewById(R.id.indexText)).getText().toString());
		assertEquals(count, a.picInfos.size());
		assertEquals(a.picInfos.size(), a.bigPicAdapter.getCount());

		// Clicking the second class button loads that class's pictures asynchronously; the wait
		// ends when picInfos reaches that class's count, and the request's type must be that
		// class's id.
		a.findViewById(R.id.radio_in).performClick();
		final int inside = a.picClasses.get(1).count;
		await(() -> a.picInfos.size() == inside);
		assertEquals(String.valueOf(a.picClasses.get(1).id), stub.server().lastRequest("/api/service/model_pic").param("type"));
		assertEquals("1/" + inside, ((TextView) a.findViewById(R.id.indexText)).getText().toString());
	}

	/** 导航 pops the tabs up above itself; a finger on 选车 opens the main screen on that tab. */
	@Test
	public void navigatorOpensTheMainScreensTabs() throws Exception {
		PicsDetailActivity a = openFromCard();
		tap(a.findViewById(R.id.navButton));
		// The popup opened by tapping navButton is reached through navigatorPopup, and its
		// select_car item is tapped in turn.
		tap(a.navigatorPopup.getContentView().findViewById(R.id.select_car));
		// The main screen must be asked for tab 3; the default 0 given to getIntExtra makes a
		// missing extra fail the check.
		assertEquals(3, Screens.nextStarted(a, MainActivity.class).getIntExtra("selectTab", 0));
	}

	/** 下载 copies the shown picture's cached file to <external storage>/buyauto/image/. */
	@Test
	public void downloadSavesTheShownPictureToStorage() throws Exception {
		final PicsDetailActivity a = openFromCard();
		// The first picture's cache path is read once, and the wait requires that file to exist
		// with content before downloading, as the saved copy is taken from it.
		final String cached = a.bigPicAdapter.getCachePath(0);
		await(() -> cached != null && new File(cached).length() > 0);
		a.findViewById(R.id.download).performClick();
		// The saved file keeps the cached file's name under buyauto/image in external storage: a
		// cache file named a.jpg is expected at buyauto/image/a.jpg.
		final File saved = new File(Environment.getExternalStorageDirectory(), "buyauto/image/" + new File(cached).getName());
		await(() -> saved.length() > 0);
		// The toast can come after the file is written, so it is awaited on its own before its
		// text is compared.
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("文件" + saved.getAbsolutePath() + "下载成功", ShadowToast.getTextOfLatestToast());
	}
}
