/*
 * Shows car parameter groups in an expandable list: each group is a CarTrimmDetail, and each child
 * is one TrimmDetail's name and value. The constructor inflates every child view up front and
 * stores them by group and child position. getChildView then fills and returns the stored view and
 * ignores convertView. Names containing 车身可选颜色 or 内饰可选颜色 get the color layout; otherwise the last
 * child of a group gets the last-row layout tagged "last", and all other children get the plain
 * layout.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarTrimmDetail;
import com.sohu.auto.buyauto.entitys.TrimmDetail;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.GroupHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TrimmDetailAdapter extends BaseExpandableListAdapter implements GroupHeaderAdapter {

	private Context context;

	private ArrayList<CarTrimmDetail> trimmGroups;

	/**
	 * Indexed [group][child] in the same order as trimmGroups. It is built once, so its sizes are
	 * fixed to the groups passed to the constructor.
	 */
	private List<List<View>> childViews = new ArrayList<List<View>>();

	public TrimmDetailAdapter(Context context, ArrayList<CarTrimmDetail> trimmGroups) {
		this.context = context;
		// Must be set before the loop below, which calls getChildrenCount and so reads
		// trimmGroups.
		this.trimmGroups = trimmGroups;

		for (int i = 0; i < trimmGroups.size(); i++) {
			List<View> childViews = new ArrayList<View>();

			ArrayList<TrimmDetail> trimmDetails = trimmGroups.get(i).trimmDetails;
			for (int j = 0; j < trimmDetails.size(); j++) {
				// The plain layout is inflated first, then replaced below when a special layout
				// applies.
				View childView = LayoutInflater.from(this.context).inflate(R.layout.adapter_car_models_param_child,
						null);

				TrimmDetail trimmDetail = trimmGroups.get(i).trimmDetails.get(j);

				if (trimmDetail.name.contains("车身可选颜色") || trimmDetail.name.contains("内饰可选颜色")) {
					childView = LayoutInflater.from(this.context).inflate(R.layout.adapter_car_models_param_child_color,
							null);
				}
				// Color rows keep the color layout even when they come last. In a group of 3
				// details whose last is not a color entry, child 2 gets the last layout; if it is
				// a color entry, no child in that group gets the last layout.
				if ((getChildrenCount(i)-1 == j)&&(!trimmDetail.name.contains("车身可选颜色") && !trimmDetail.name.contains("内饰可选颜色"))) {
					childView = LayoutInflater.from(this.context).inflate(
							R.layout.adapter_car_models_param_child_last, null);
					childView.setTag("last");
				}

				childViews.add(childView);
			}

			this.childViews.add(childViews);
		}
	}

	@Override
	public List<String> getGroupNames() {
		return null;
	}

	@Override
	public void bindGroupText(View convertView, int position) {
		TextView groupTextView = (TextView) convertView.findViewById(R.id.groupTextView);
		groupTextView.setText(trimmGroups.get(position).detailName);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return trimmGroups.get(groupPosition).trimmDetails.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {

		View view = childViews.get(groupPosition).get(childPosition);
		TrimmDetail trimmDetail = trimmGroups.get(groupPosition).trimmDetails.get(childPosition);
		TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
		// Caps the title at four fifths of the screen width, so 1080 px gives 864 px and leaves
		// room for the value.
		titleTextView.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels * 4 / 5);
		titleTextView.setText(trimmDetail.name);

		TextView valueTextView = (TextView) view.findViewById(R.id.valueTextView);
		// The value is parsed as HTML, so markup in it is rendered rather than shown as text.
		valueTextView.setText(Html.fromHtml(trimmDetail.value));

		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return trimmGroups.get(groupPosition).trimmDetails.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return trimmGroups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return trimmGroups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Group views, unlike child views, are recycled from convertView.
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_car_models_param_group, null);
		}

		CarTrimmDetail group = trimmGroups.get(groupPosition);
		TextView groupTextView = (TextView) view.findViewById(R.id.groupTextView);
		groupTextView.setText(group.detailName);

		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
