/*
 * Feeds an expandable list of provinces and their cities straight from CityListActivity's lists.
 * Groups come from provinces, and the children of group i come from citiesByProvince.get(i), so
 * the two lists must stay aligned index by index. Group rows show the province name and an arrow,
 * and child rows show the city name. Nothing is copied, so the adapter reflects whatever those
 * lists hold when the list view asks.
 */
package com.sohu.auto.buyauto.modules.more;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

public final class CityExpandableAdapter extends BaseExpandableListAdapter {
	final CityListActivity cityListActivity;
	Activity activity;

	public CityExpandableAdapter(CityListActivity cityListActivity,
			Activity activity) {
		super();
		this.cityListActivity = cityListActivity;
		this.activity = activity;
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return cityListActivity.citiesByProvince
				.get(groupPosition).get(childPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds returns false.
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		String name = cityListActivity.citiesByProvince
				.get(groupPosition).get(childPosition).name;
		// A recycled view is reused only if it carries the "child" tag; anything else is inflated
		// fresh and tagged so later calls recognise it.
		if (convertView == null || !"child".equals((String) convertView.getTag())) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.adapter_city_child, null);
			convertView.setTag("child");
		}
		TextView citiesTextView = (TextView) convertView
				.findViewById(R.id.text);
		citiesTextView.setText(name);

		return convertView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		return cityListActivity.citiesByProvince
				.get(groupPosition).size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return cityListActivity.provinces.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return cityListActivity.provinces.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String provinceName = cityListActivity.provinces
				.get(groupPosition).name;
		// Group views are reused without any tag check.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater
					.from(cityListActivity.context);
			convertView = inflater.inflate(R.layout.adapter_city_group, null);
		}

		ImageView indicatorImageView = (ImageView) convertView
				.findViewById(R.id.indicator);
		// The arrow is hidden when djsCount is 0 and shown otherwise; INVISIBLE keeps its space.
		// Its image then follows the expanded state, pointing down when open and right when
		// closed.
		if (cityListActivity.provinces.get(groupPosition).djsCount == 0) {
			indicatorImageView.setVisibility(View.INVISIBLE);
		} else {
			indicatorImageView.setVisibility(View.VISIBLE);
		}
		if (isExpanded) {
			indicatorImageView.setImageResource(R.drawable.list_indicator_bottom);
		} else {
			indicatorImageView.setImageResource(R.drawable.list_indicator_right);
		}

		TextView groupTitleTextView = (TextView) convertView.findViewById(R.id.groupTitleTextView);
		groupTitleTextView.setText(provinceName);

		return convertView;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
