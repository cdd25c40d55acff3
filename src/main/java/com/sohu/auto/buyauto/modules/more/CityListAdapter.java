/*
 * List adapter that shows each City's name in a full-width row of fixed height, with positions
 * doubling as ids.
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

final class CityListAdapter extends BaseAdapter {
	final CityListActivity activity;
	private ArrayList<City> cities = new ArrayList<City>();

	/**
	 * The given list replaces the default empty one and is kept by reference, not copied. It must
	 * be non-null, since getCount calls size() on it.
	 */
	public CityListAdapter(CityListActivity activity, ArrayList cities) {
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
		// Layout params are set on every call, recycled views included, so each row is full width
		// and 45 dp tall after conversion to pixels by ToastUtil.dipToPx.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				ToastUtil.dipToPx(activity.context, 45));
		convertView.setLayoutParams(layoutParams);

		TextView textView = (TextView) convertView.findViewById(R.id.textView);
		City city = cities.get(position);
		textView.setText(city.name);

		return convertView;
	}
}
