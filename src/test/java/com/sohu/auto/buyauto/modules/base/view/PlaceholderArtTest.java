/*
 * Checks that image buttons on the home and banner screens show real bitmaps that tell them apart,
 * with the test running under the stub application. shown takes the drawable's current state, so a
 * state-list drawable yields the bitmap for the pressed or disabled state the view is in.
 * Comparing bitmaps with sameAs then shows whether two buttons, or two states of one button,
 * differ.
 */
package com.sohu.auto.buyauto.modules.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.MainSlidingActivity;
import com.sohu.auto.buyauto.modules.quote.BannerActivity;
import com.sohu.auto.buyauto.testing.StubApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StubApplication.class)
public class PlaceholderArtTest {

    /**
     * The casts fail unless the current drawable is a BitmapDrawable, so every call also asserts
     * that the art is bitmap art.
     */
    private static Bitmap shown(View image) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable().getCurrent()).getBitmap();
    }

    /** The home title bar's menu and personal buttons show different art, and each has a size. */
    @Test
    public void homeTitleButtonsShowArtThatTellsThemApart() throws Exception {
        ((StubApplication) RuntimeEnvironment.getApplication()).awaitStartup();
        MainSlidingActivity main = Robolectric.buildActivity(MainSlidingActivity.class,
                new Intent().putExtra("update", false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View menu = main.findViewById(R.id.leftImage);
        View personal = main.findViewById(R.id.rightImage);
        // Beijing has quotes: the menu on the left
        assertEquals(R.drawable.title_icon_menu_xml, shadowOf(((ImageView) menu).getDrawable()).getCreatedFromResId());
        // A nonzero size after setup shows that both buttons were laid out with their art.
        assertTrue(menu.getWidth() > 0 && menu.getHeight() > 0);
        assertTrue(personal.getWidth() > 0 && personal.getHeight() > 0);
        assertFalse(shown(menu).sameAs(shown(personal)));
        // pressed, the button looks different
        Bitmap normal = shown(menu);
        // Pressing the enclosing layout must change which bitmap the menu image currently shows.
        main.findViewById(R.id.leftLayout).setPressed(true);
        assertFalse(normal.sameAs(shown(menu)));
    }

    /** The banner page's image-only buttons show art; the previous-page button looks different disabled. */
    @Test
    public void bannerButtonsShowArt() {
        BannerActivity a = Robolectric.buildActivity(BannerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BannerActivity.class)).setup().get();
        // Each of the four buttons must carry a drawable with a positive intrinsic width.
        for (int id : new int[] {R.id.activity_banner_buttonpre, R.id.activity_banner_buttonnext,
                R.id.activity_banner_buttonrefresh, R.id.activity_banner_closebutton}) {
            assertTrue(((ImageView) a.findViewById(id)).getDrawable().getIntrinsicWidth() > 0);
        }
        // The previous-page button is disabled at this point, so enabling it must change its
        // current bitmap.
        Bitmap disabled = shown(a.findViewById(R.id.activity_banner_buttonpre));
        a.findViewById(R.id.activity_banner_buttonpre).setEnabled(true);
        assertFalse(disabled.sameAs(shown(a.findViewById(R.id.activity_banner_buttonpre))));
    }
}
