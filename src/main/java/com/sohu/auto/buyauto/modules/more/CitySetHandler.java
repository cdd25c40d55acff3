/*
 * Handles message 0, which CitySetTimerTask posts, by building one titled city grid per area from
 * index 8 onward and appending each to the activity's cityGroupsLayout. This Handler is bound to
 * the looper of the thread that created it, so the view work runs there rather than on the timer
 * thread.
 */
package com.sohu.auto.buyauto.modules.more;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Area;
import com.sohu.auto.buyauto.modules.base.view.NoScrollGridView;

final class CitySetHandler extends Handler {
	final CitySetActivity activity;

	CitySetHandler(CitySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Starting at 8 skips areas 0 to 7; with 8 or fewer areas nothing is added.
			for (int i = 8; i < activity.areas.size(); i++) {
				Area cityArea = activity.areas.get(i);
				View groupView = View.inflate(activity.context,
						R.layout.view_city_group, null);
				TextView groupTxt = (TextView) groupView.findViewById(R.id.group);
				groupTxt.setText(cityArea.venetoName);

				NoScrollGridView cityGridView = (NoScrollGridView) groupView
						.findViewById(R.id.popup_buy_city_gv);
				cityGridView.setNumColumns(4);
				cityGridView.setAdapter(new CitySetAdapter(activity,
						cityArea.cities));
				cityGridView.setTag(1);

				// Each grid gets 4 columns, its own CitySetAdapter and tag 1 before setupCityGrid
				// runs on it and it joins the layout.
				activity.setupCityGrid(cityGridView);
				activity.cityGroupsLayout.addView(groupView);
			}

			break;
		default:
			break;
		}
	}
}
