/*
 * Shows a list of plain strings, one per row, reusing the car-color row layout with its grey frame
 * hidden so only the text appears.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

import java.util.ArrayList;

public final class BuyTimeAdapter extends BaseAdapter {

	public BuyTimeAdapter(Context context, ArrayList<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		// A recycled row is reused as is; inflating with a null parent means the row root gets no
		// layout params from the list.
		if (view == null)
			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_car_color, null);
		ViewGroup greyFrame = (ViewGroup) view
				.findViewById(R.id.colorGreyFrameLayout);
		// Hidden on every bind, whether the row is fresh or recycled, so no row ever shows the
		// frame.
		greyFrame.setVisibility(View.GONE);
		String s = items.get(i);
		((TextView) view.findViewById(R.id.textView)).setText(s);
		return view;
	}

	private Context context;
	private ArrayList<String> items;
}
