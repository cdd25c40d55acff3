/*
 * Builds an EditTextClearView from a synthetic attribute set rather than a layout and checks that
 * its custom hint and password attributes reach the inner EditText.
 */
package com.sohu.auto.buyauto.modules.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import com.sohu.auto.buyauto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditTextClearViewTest {

	/** The view reads its custom attributes through the raw ids in ResourceStyleables.TextAttrs. */
	@Test
	public void appliesTheCustomAttributesOfItsLayout() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.hint, "手机号")
				.addAttribute(R.attr.password, "true")
				.build();

		// The hint is copied verbatim, and a password value of "true" must switch the field to
		// password transformation.
		EditText edit = new EditTextClearView(activity, attrs).getEditText();

		assertEquals("手机号", edit.getHint().toString());
		assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
	}
}
