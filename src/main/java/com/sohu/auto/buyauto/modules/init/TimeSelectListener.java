/*
 * Item-click handler for the purchase-time popup list: for a list tagged 2 it shows the chosen
 * text, saves the text and its 1-based position to preferences, then closes the popup and hides
 * the dim background.
 */
package com.sohu.auto.buyauto.modules.init;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

/**
 * 购车时间选项的监听器
 */
final class TimeSelectListener implements AdapterView.OnItemClickListener {
	final GlobalSetActivity activity;
	/**
	 * 构造函数
	 */
	TimeSelectListener(final GlobalSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		final TextView textView = (TextView) view.findViewById(R.id.textView);

		final String time = textView.getText().toString();

		// The list must carry an Integer tag; only tag 2 saves a choice, and any other tag just
		// closes the popup.
		final int tag = (Integer) parent.getTag();

		switch (tag) {



		case 2:
			activity.buyTimeText.setText(time);
			SharedPreferences.Editor editor = activity.preferences.edit();
			editor.putString("mCarTime", time);
			// Saves the 1-based index of the text in buyTimeList, e.g. the third option saves "3";
			// text not in the list gives indexOf -1 and saves "0".
			editor.putString("mCarTimeValue", String.valueOf(activity.buyTimeList.indexOf(time) + 1));
			editor.commit();
			break;
		default:

			break;
		}

		if (activity.buyTimePopup.isShowing()) {
			// The exit animation style is set and applied with update before dismiss, so the popup
			// closes with that animation.
			activity.buyTimePopup.setAnimationStyle(R.style.popup_anim);
			activity.buyTimePopup.update();
			activity.buyTimePopup.dismiss();
			activity.background.setVisibility(View.INVISIBLE);
		}
	}

}
