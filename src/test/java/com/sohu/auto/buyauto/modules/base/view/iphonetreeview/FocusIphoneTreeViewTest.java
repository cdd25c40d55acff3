/*
 * Checks the indexed expandable list. The adapter's group letters become labels in the index view,
 * and a touch on a label scrolls the tree to that group, updates the pinned header and shows a
 * letter popup until the touch ends. Screens.layOut gives both views a size so that list positions
 * and touch coordinates mean something.
 */
package com.sohu.auto.buyauto.modules.base.view.iphonetreeview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FocusIphoneTreeViewTest {

	/** Three lettered groups of five rows each, as the brand and city lists give them. */
	static final class LetterAdapter extends BaseExpandableListAdapter implements GroupHeaderAdapter {
		/**
		 * These letters supply both the group rows and the index labels.
		 */
		final List<String> letters = Arrays.asList("A", "B", "C");

		public List<String> getGroupNames() {
			return letters;
		}

		/**
		 * This sets the pinned header's text, so the header reading "C" after the jump comes from
		 * here.
		 */
		public void bindGroupText(View headerView, int groupPosition) {
			((TextView) headerView).setText(letters.get(groupPosition));
		}

		public int getGroupCount() {
			return letters.size();
		}

		/**
		 * With five children per group and every group expanded, group k's row sits at flat
		 * position 6k: A at 0, B at 6, C at 12.
		 */
		public int getChildrenCount(int group) {
			return 5;
		}

		public Object getGroup(int group) {
			return letters.get(group);
		}

		public Object getChild(int group, int child) {
			return letters.get(group) + child;
		}

		public long getGroupId(int group) {
			return group;
		}

		public long getChildId(int group, int child) {
			return child;
		}

		public boolean hasStableIds() {
			return false;
		}

		public boolean isChildSelectable(int group, int child) {
			return true;
		}

		public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
			return row(parent, (String) getGroup(group));
		}

		public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
			return row(parent, (String) getChild(group, child));
		}

		private static View row(ViewGroup parent, String text) {
			TextView row = new TextView(parent.getContext());
			row.setText(text);
			// Every row is 40 px high, the same height the test passes to setHeaderView.
			row.setLayoutParams(new AbsListView.LayoutParams(-1, 40));
			return row;
		}
	}

	@Test
	public void groupsRowsUnderIndexLettersAndJumpsOnALetter() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FocusIphoneTreeView tree = new FocusIphoneTreeView(activity);
		IndexIndicatorView index = new IndexIndicatorView(activity);
		TextView header = new TextView(activity);
		tree.setHeaderView(header, 40);
		tree.setIndexedAdapter(new LetterAdapter(), index);
		shadowOf(Looper.getMainLooper()).idle();
		Screens.layOut(tree, 400, 200);
		Screens.layOut(index, 30, 300);

		// The index holds one label for each of the three letters.
		assertEquals(3, index.getChildCount());
		assertEquals("C", ((TextView) index.getChildAt(2)).getText().toString());
		// Flat position 6 being B's group row shows that the groups start expanded, with A and its
		// five children filling positions 0 to 5.
		long row6 = tree.getExpandableListPosition(6);
		assertEquals(ExpandableListView.PACKED_POSITION_TYPE_GROUP, ExpandableListView.getPackedPositionType(row6));
		assertEquals(1, ExpandableListView.getPackedPositionGroup(row6));

		long t = SystemClock.uptimeMillis();
		// The index is 300 px high and holds three labels, so a touch at y 250 falls on the third
		// label, C.
		index.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 250, 0));
		// Laying the tree out again applies the scroll before it is read.
		Screens.layOut(tree, 400, 200);

		// Position 12 is C's group row (6 × 2).
		assertEquals(12, tree.getFirstVisiblePosition());
		assertEquals("C", header.getText().toString());
		assertEquals("C", tree.letterPopup.getText().toString());
		assertEquals(View.VISIBLE, tree.letterPopup.getVisibility());

		// Lifting the finger hides the popup as INVISIBLE, not GONE.
		index.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 250, 0));
		assertEquals(View.INVISIBLE, tree.letterPopup.getVisibility());
		tree.hideIndexPopup();
	}
}
