/*
 * Shows each string in prices as one row containing a single price text view.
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

public final class PriceTextAdapter extends BaseAdapter {

	private Context context;

	private List<String> prices;

	public PriceTextAdapter(Context context, List<String> prices) {
		this.context = context;
		this.prices = prices;
	}

	@Override
	public int getCount() {
		// prices must not be null; its size is the row count.
		return prices.size();
	}

	@Override
	public Object getItem(int position) {
		return prices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is not reused.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_car_price, null);

		TextView priceTextView = (TextView) view.findViewById(R.id.priceTextView);
		priceTextView.setText(prices.get(position));

		return view;
	}

}
