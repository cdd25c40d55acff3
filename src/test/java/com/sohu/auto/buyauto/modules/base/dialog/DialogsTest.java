/*
 * Checks the app's custom dialogs on a bare Robolectric activity. Each test builds a dialog
 * through its chained setters, shows it and idles the main looper so the content is bound, then
 * reads texts and visibilities by view id. It then presses a button or Back. Button listeners
 * append their names to the shared calls list, so each test asserts together which callbacks ran,
 * in what order, and whether the dialog dismissed itself.
 */
package com.sohu.auto.buyauto.modules.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    /**
     * Holds the names that the listeners record, in call order; JUnit creates a new test instance
     * for each test, so every test starts with this list empty.
     */
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns a listener that only appends name, so a single OK press leaves calls printing as
     * "[ok]".
     */
    private View.OnClickListener record(final String name) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calls.add(name);
            }
        };
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void alertShowsTitleMessageAndButtonsThenCallsBack() {
        CustomAlertDialog dialog = CustomAlertDialog.create(activity).setTitleWithImage(-1, "温馨提示")
                .setMessage("您确定要注销吗？").setOkButton("确定", record("ok"))
                .setCancelButton("取消", record("cancel"));
        dialog.show();
        // Idling runs the work that show queued before any view is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("温馨提示", text(dialog, R.id.titleTextView));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.titleLayout).getVisibility());
        assertEquals("您确定要注销吗？", text(dialog, R.id.messageTextView));
        assertEquals("确定", text(dialog, R.id.okButton));
        assertEquals("取消", text(dialog, R.id.cancelButton));

        // Pressing OK runs only the ok listener and also dismisses the dialog.
        dialog.findViewById(R.id.okButton).performClick();
        assertEquals("[ok]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void alertWithoutTitleOrCancelKeepsThoseRowsHidden() {
        // A null OK label still leaves the OK row visible, while the missing title and cancel
        // button keep their rows GONE.
        CustomAlertDialog dialog = CustomAlertDialog.create(activity).setMessage("已经是当前城市")
                .setOkButton(null, record("ok"));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, dialog.findViewById(R.id.titleLayout).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.cancelLinearLayout).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.okLinearLayout).getVisibility());
        // Back runs no cancel listener here, and still closes the dialog.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(calls.isEmpty());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void quitDialogKeepsItsOwnTextForEmptyLabelsAndBackCancels() {
        // Empty labels keep the quit dialog's own string resources on the buttons instead of
        // blanking them.
        ConfirmDialogBuilder dialog = ConfirmDialogBuilder.create(activity).setOkButton("", record("exit"))
                .setCancelButton("", record("stay"));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.dialog_quit_message), text(dialog, R.id.messageTextView));
        assertEquals(activity.getString(R.string.dialog_ok), text(dialog, R.id.okButton));
        assertEquals(activity.getString(R.string.dialog_cancel), text(dialog, R.id.cancelButton));

        // Unlike the plain alert above, Back here runs the cancel listener exactly once.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("[stay]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void callDialogShowsNumberAndConfirms() {
        // The number passed to setMessage is shown unchanged as the dialog's message.
        CallAlertDialog dialog = CallAlertDialog.create(activity).setMessage("010-12345678")
                .setCancelButton("取消", record("cancel")).setOkButton("确定", record("call"));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("010-12345678", text(dialog, R.id.messageTextView));
        dialog.findViewById(R.id.okButton).performClick();
        assertEquals("[call]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void waitDialogShowsTitleAndBackReportsCancel() {
        // The wait dialog is built directly rather than through a builder, and its text is read
        // without idling the looper.
        CustomWaitDialog dialog = new CustomWaitDialog(activity);
        dialog.setTitle("正在定位...");
        dialog.setCancelListener(new WaitDialogCancelListener() {
            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        dialog.show();

        assertEquals("正在定位...", text(dialog, R.id.waitTextView));
        // onKeyDown returns true for Back, reports onCancel once and dismisses the dialog.
        assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("[cancel]", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
