/*
 * List adapter that renders each entry of the activity's buyTimeOptions array as one 40dp-high
 * text row in the purchase-time picker; the row count and the row text both read that array
 * directly.
 */
package com.sohu.auto.buyauto.modules.init;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 购车时间选项列表适配器
 */
final class ParamIndexAdapter extends BaseAdapter {

	final GlobalSetActivity activity;
	/**
	 * 构造函数
	 */
	ParamIndexAdapter(final GlobalSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.buyTimeOptions.length;
	}

	@Override
	public final Object getItem(final int position) {
		// getItem gives null for every position, so callers get an option's text from
		// buyTimeOptions by position or from the row's TextView.
		return null;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.adapter_car_models_param_index, null);
		}
		// Row height is set again on every bind, including recycled rows, with 40dp converted to
		// pixels for the current screen density.
		convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				ToastUtil.dipToPx(activity.context, 40)));
		final TextView textView = (TextView) convertView.findViewById(R.id.textView);
		textView.setText(activity.buyTimeOptions[position]);
		return convertView;
	}

}
