/*
 * Logs each help-group tap to standard output and returns false, so the ExpandableListView still
 * expands or collapses the group itself.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;
import android.widget.ExpandableListView;

final class HelpGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final HelpActivity activity;
	HelpGroupClickListener(HelpActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		System.out.println("group click");
		return false;
	}
}
