package com.sohu.auto.buyauto.modules.base.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.List;

/**
 * Grid of parameter-group names (the index of a parameter list). Position i shows labels.get(i),
 * so a click position is the group index.
 */
public final class ParamGridAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> labels;

	public ParamGridAdapter(Context context, List<String> labels, View contentView) {
		this.context = context;
		this.labels = labels;
	}

	@Override
	public final int getCount() {
		return labels.size();
	}

	@Override
	public final Object getItem(int position) {
		return labels.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.adapter_car_models_param_index, null);
		}
		convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				ToastUtil.dipToPx(context, 40)));
		((TextView) convertView.findViewById(R.id.textView)).setText(labels.get(position));
		return convertView;
	}
}
