/*
 * Exercises the rows of MySettingsActivity, opened from the More tab's title bar: about, feedback,
 * update check, recommended apps and invite code. The open helper clicks a row, asserts which
 * activity was started and builds it from that intent, so one test can move on to the next screen.
 * The invite test shows a code being accepted once and then refused for the same user. The last
 * test starts four screens directly, because nothing in the app starts them.
 */
package com.sohu.auto.buyauto.modules.more;

import static com.sohu.auto.buyauto.testing.Screens.bindUser;
import static com.sohu.auto.buyauto.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.dialog.CustomUpdateDialog;
import com.sohu.auto.buyauto.modules.umfeedback.ConversationActivity;
import com.sohu.auto.buyauto.testing.Screens;
import com.sohu.auto.buyauto.testing.ShadowEmbeddedActivity;
import com.sohu.auto.buyauto.testing.StubServerRule;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmbeddedActivity.class)
public class MySettingsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The settings screen is reached through okRelativeLayout inside the More screen's title bar.
     */
    private MySettingsActivity settings() {
        MoreActivity more = Screens.moreTab();
        more.findViewById(R.id.titleNavBarView).findViewById(R.id.okRelativeLayout).performClick();
        return Robolectric.buildActivity(MySettingsActivity.class, shadowOf(more).getNextStartedActivity())
                .setup().get();
    }

    /**
     * Fails at once if the row starts any other activity, before trying to build the wrong screen.
     */
    private <T extends android.app.Activity> T open(MySettingsActivity s, int row, Class<T> type) {
        s.findViewById(row).performClick();
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void rowsOpenAboutFeedbackAndTheUpdateCheck() throws Exception {
        final MySettingsActivity s = settings();
        open(s, R.id.aboutRelativeLayout, AboutActivity.class);
        open(s, R.id.suggestionLayout, ConversationActivity.class);
        s.findViewById(R.id.updateRelativeLayout).performClick();
        // MainActivity also checks for updates, 10 s after it starts: wait for this screen's dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomUpdateDialog
                && ((android.content.ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext() == s);
        // The update check must have fetched the version file from the stub.
        assertTrue(stub.server().lastRequest("/download/apk/buyauto_version.json") != null);
    }

    @Test
    public void recommendationsListTheStandInsAppsForThisChannel() throws Exception {
        final RecommendListActivity r = open(settings(), R.id.appRecommendLayout, RecommendListActivity.class);
        // The list is read only after the loading view is hidden, which means the request has
        // finished.
        waitFor(() -> r.loadingView.getVisibility() == View.GONE);
        ListView list = r.listView;
        assertEquals(2, list.getAdapter().getCount());
        // Without a measure and a layout pass the ListView creates no child views, so getChildAt
        // would return null; 1600 px is tall enough for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals("天气通", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("3.20M", ((TextView) list.getChildAt(0).findViewById(R.id.softwareSizeTextView)).getText().toString());
        assertEquals("违章查询助手", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // Clicking an app row starts an ACTION_VIEW intent for that app's download URL.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent view = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://download.example/download/apk/weather.apk", view.getDataString());
    }

    @Test
    public void inviteCodeIsTakenOnceAndUnknownOrEmptyCodesAreRefused() throws Exception {
        // This user must not have used an invite code yet, so the first valid code can be
        // accepted.
        bindUser("13912345678", "13912345678");
        MySettingsActivity s = settings();
        final VerifyInviteActivity a = open(s, R.id.verifyInviteRelativeLayout, VerifyInviteActivity.class);
        // An empty code is refused on the device, before any profile request is sent.
        a.findViewById(R.id.sendButton).performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        assertNull(stub.server().lastRequest("/app/passport/profile.do"));
        // The stub does not know this code, so the reply is a failure and the screen stays open.
        a.inviteCodeEdit.setText("ZZZZZZ");
        a.findViewById(R.id.sendButton).performClick();
        waitFor(() -> "发送失败!".equals(ShadowToast.getTextOfLatestToast()));
        a.inviteCodeEdit.setText("K7Q2MX");
        a.findViewById(R.id.sendButton).performClick();
        waitFor(() -> a.isFinishing());
        assertEquals("发送成功!", ShadowToast.getTextOfLatestToast());

        // The same code sent again by the same user finishes the screen with a different toast.
        final VerifyInviteActivity again = open(s, R.id.verifyInviteRelativeLayout, VerifyInviteActivity.class);
        again.inviteCodeEdit.setText("K7Q2MX");
        again.findViewById(R.id.sendButton).performClick();
        waitFor(() -> again.isFinishing());
        assertEquals("已添加邀请", ShadowToast.getTextOfLatestToast());
    }

    /** Nothing in the app starts these four screens (they are registered): each is started here directly. */
    @Test
    public void feedbackFormSendsToTheStandInAndTheStaticScreensShow() throws Exception {
        final SuggestionActivity f = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        f.suggestionEdit.setText("good");
        // "good" has only four characters and is refused on the device with the too-short message.
        f.onClickSubmit(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(f.getString(R.string.suggest_content_less_5), ShadowToast.getTextOfLatestToast());
        f.suggestionEdit.setText("报价页面打开很慢");
        f.onClickSubmit(null);
        waitFor(() -> f.isFinishing());
        assertEquals("谢谢您的反馈！", ShadowToast.getTextOfLatestToast());
        // The stub records each feedback entry; this is the first and only one.
        Map<String, String> kept = stub.server().moreTab().feedbacks().get(0);
        assertEquals("报价页面打开很慢", kept.get("content"));

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The help list is built with 28 groups.
        assertEquals(28, ((ExpandableListView) help.findViewById(R.id.helpExpandableListView))
                .getExpandableListAdapter().getGroupCount());
        // These two screens are only built, which shows that setup completes without an exception.
        Robolectric.buildActivity(TermsOfServiceActivity.class).setup();
        Robolectric.buildActivity(RegistProtocolActivity.class).setup();
    }
}
