/*
 * Lists past search keywords as single text rows, in the order of the history list.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

import java.util.List;

public final class SearchHistoryAdapter extends BaseAdapter {

	/**
	 * The list is held by reference, so outside edits show once notifyDataSetChanged is called.
	 */
	public SearchHistoryAdapter(Context context, List<String> history) {
		this.context = context;
		this.history = history;
	}

	@Override
	public final int getCount() {
		return history.size();
	}

	@Override
	public final Object getItem(int i) {
		return history.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		// Recycled rows are reused, and only the keyword text is rebound.
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.adapter_search_car_history, null);
		}
		TextView textView = (TextView) view.findViewById(R.id.nameTextView);
		String keyword = history.get(i);
		textView.setText(keyword);
		return view;
	}

	private Context context;
	private List<String> history;
}
