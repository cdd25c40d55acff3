/*
 * Grid adapter that CitySetHandler attaches for each area's cities; it shows each City in a
 * full-width row 45 dp tall and uses positions as ids.
 */
package com.sohu.auto.buyauto.modules.more;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.ArrayList;

final class CitySetAdapter extends BaseAdapter {
	final CitySetActivity activity;
	private ArrayList<City> cities = new ArrayList<City>();

	/**
	 * The list is stored by reference in place of the default empty one. It must be non-null
	 * because getCount calls size() on it.
	 */
	public CitySetAdapter(CitySetActivity activity, ArrayList cities) {
		super();
		this.activity = activity;
		this.cities = cities;
	}

	@Override
	public final int getCount() {
		return this.cities.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.cities.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity.context,
					R.layout.adapter_car_models_param_index, null);
		}
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				ToastUtil.dipToPx(activity.context, 45));
		convertView.setLayoutParams(layoutParams);

		TextView textView = (TextView) convertView.findViewById(R.id.textView);

		City city = cities.get(position);
		// Unlike CityListAdapter, the label here comes from the city field, not name.
		textView.setText(city.city);

		return convertView;
	}
}
