/*
 * Binds option rows, each a string map, to rows with a checkbox and a label. Each row's checked
 * state comes from the map's "flag" entry, where "1" means selected. The adapter never toggles a
 * flag itself, so whoever changes one must call notifyDataSetChanged to redraw.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.contrast.adapter.CarContrastViewHolder;

import java.util.ArrayList;
import java.util.Map;

public final class ContrastOptionAdapter extends BaseAdapter {

	/**
	 * Held by reference. Each map needs an "option" text and may carry a "flag".
	 */
	private ArrayList<Map<String, String>> rows;

	private Context context;

	public ContrastOptionAdapter(Context context,
			ArrayList<Map<String, String>> rows) {
		this.context = context;
		this.rows = rows;
	}

	public int getCount() {
		return rows.size();
	}

	public Object getItem(int position) {
		return rows.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final Map<String, String> map = rows.get(position);
		CarContrastViewHolder holder;
		// A recycled view is reused only when it already carries a holder. Otherwise a fresh row
		// is inflated and its holder is stored as the tag.
		if ((convertView == null)
				|| (((CarContrastViewHolder) convertView.getTag()) == null)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_car_contrast_list, null);
			holder = new CarContrastViewHolder();
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkbox);
			holder.textView = (TextView) convertView
					.findViewById(R.id.textView);
			convertView.setTag(holder);
		} else {
			holder = (CarContrastViewHolder) convertView.getTag();
		}
		
		holder.textView.setText(map.get("option"));
		// A missing flag is written back into the caller's map as "0", so the check below never
		// sees null.
		if (map.get("flag") == null) {
			map.put("flag", "0");
		}

		// Any flag other than "1" shows as unselected, with an unchecked box and grey text.
		if (map.get("flag").equals("1")) {
			// 选定状态
			holder.checkBox.setChecked(true);
			holder.textView.setTextColor(context.getResources().getColor(
					R.color.black));

		} else {
			// 未选定状态
			holder.checkBox.setChecked(false);
			holder.textView.setTextColor(context.getResources().getColor(
					R.color.text_shadow_999999));
		}
		
		return convertView;
	}

}
