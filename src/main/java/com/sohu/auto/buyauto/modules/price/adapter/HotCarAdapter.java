/*
 * Lists hot cars by their nameCn field, one text row per car, in list order.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.HotCar;

import java.util.List;

public final class HotCarAdapter extends BaseAdapter {

	public HotCarAdapter(Context context, List<HotCar> hotCars) {
		this.context = context;
		this.hotCars = hotCars;
	}

	@Override
	public final int getCount() {
		return hotCars.size();
	}

	@Override
	public final Object getItem(int i) {
		return hotCars.get(i);
	}

	/**
	 * Positions double as ids, so an item's id changes if the list is reordered.
	 */
	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		// Reuses the recycled row when one is given; only the name text is rebound, since that is
		// all this adapter shows.
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.adapter_search_car_guide, null);
		}
		HotCar hotCar = hotCars.get(i);
		TextView textView = (TextView) view.findViewById(R.id.nameTextView);
		textView.setText(hotCar.nameCn);
		return view;
	}

	private Context context;
	private List<HotCar> hotCars;
}
