/*
 * List adapter for the filter popup, backed by the activity's tabTitles array; each row shows one
 * title in black, or in blue for the index chosen at construction.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 适配器： 条件弹出框的列表适配器
 * 
 */
final class FilterConditionAdapter extends BaseAdapter {
	final BargainListActivity activity;
	/**
	 * Nothing here changes selectedIndex, so moving the highlight needs a new adapter.
	 */
	private int selectedIndex;

	public FilterConditionAdapter(BargainListActivity activity, int selectedIndex) {
		this.activity = activity;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return activity.tabTitles.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.tabTitles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call; convertView is not used.
		View view = LayoutInflater.from(activity.context).inflate(
				R.layout.adapter_popup_quote_condition, null);
		TextView textView = (TextView) view.findViewById(R.id.textView);
		textView.setText(activity.tabTitles[position]);
		textView.setTextColor(activity.getResources().getColor(
				R.color.text_color_black));
		if (position == selectedIndex) {
			textView.setTextColor(activity.getResources().getColor(
					R.color.text_color_blue));
		}
		// Rows get a fixed 50dp height converted to pixels, because the view was inflated without
		// a parent that would supply layout params.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, ToastUtil.dipToPx(
						activity.context, 50));
		view.setLayoutParams(params);
		return view;
	}
}
