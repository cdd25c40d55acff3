/*
 * Feeds an expandable list of cities grouped under headings, one group per CharCity with its
 * charName as the title and its buyCities names as the children. As a GroupHeaderAdapter it also
 * supplies the group names and fills a pinned header view with a group's title. Child rows reuse
 * recycled views, while group rows are inflated fresh on every call. Ids are plain positions and
 * hasStableIds reports false.
 */
package com.sohu.auto.buyauto.modules.cards.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CharCity;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.GroupHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CityListAdapter extends BaseExpandableListAdapter implements GroupHeaderAdapter
{

	private Context context;
	private ArrayList<CharCity> cities;

	public CityListAdapter(Context context, ArrayList<CharCity> cities)
	{
		super();
		this.context = context;
		this.cities = cities;
	}

	@Override
	public List<String> getGroupNames()
	{
		// A new list is built on each call, one title per CharCity in group order, with duplicates
		// kept.
		List<String> groupTitles = new ArrayList<String>();
		for (CharCity cc : cities)
		{
			groupTitles.add(cc.charName);
		}
		return groupTitles;
	}

	@Override
	public void bindGroupText(View headerView, int groupPosition)
	{
		// The header view must contain groupTextView, and groupPosition must be a valid index into
		// cities.
		TextView groupTextView = (TextView) headerView.findViewById(R.id.groupTextView);
		groupTextView.setText(cities.get(groupPosition).charName);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// Returns the city name string, not the city object.
		return cities.get(groupPosition).buyCities.get(childPosition).cityName;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		// The id is the child position alone, so ids repeat across groups; this matches
		// hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		View childView;
		if (convertView != null)
		{
			childView = convertView;
		}
		else
		{
			childView = LayoutInflater.from(context).inflate(R.layout.adapter_buy_car_city_child, null);
		}
		TextView childTextView = (TextView) childView.findViewById(R.id.childTextView);
		// The text is set on every call because a recycled view still shows the city it last
		// displayed.
		childTextView.setText(cities.get(groupPosition).buyCities.get(childPosition).cityName);
		return childView;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		return cities.get(groupPosition).buyCities.size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return cities.get(groupPosition).charName;
	}

	@Override
	public int getGroupCount()
	{
		return cities.size();
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		// The offered convertView is ignored, so each call inflates a new group view.
		convertView = LayoutInflater.from(context).inflate(R.layout.adapter_buy_car_city_group, null);
		TextView groupTextView = (TextView) convertView.findViewById(R.id.groupTextView);
		groupTextView.setText(cities.get(groupPosition).charName);
		return convertView;
	}

	@Override
	public boolean hasStableIds()
	{
		// Ids are positions, so they do not follow an item when the city list changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

}
