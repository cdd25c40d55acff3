/*
 * Lists the loaded quotes of one car model inside an expanded row, showing the promotion title,
 * two prices in 万, and whether the car is 现车 or 预定. Tapping a row starts the cut-price request
 * through the outer adapter.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.Quote;

import java.util.ArrayList;

final class QuoteListAdapter extends BaseAdapter {

	final ExpandCarModelAdapter adapter;

	/**
	 * The constructor replaces this empty list with the model's own quotes list, so both adapters
	 * see the same entries.
	 */
	private ArrayList<Quote> quotes = new ArrayList<Quote>();

	String modelId;

	public QuoteListAdapter(ExpandCarModelAdapter adapter,
			CarModelDetail carModelDetail) {
		this.adapter = adapter;
		this.quotes = carModelDetail.quotes;
		// The model tid, which is later passed to submitCutPrice.
		modelId = carModelDetail.tid;
	}

	public int getCount() {
		return quotes.size();
	}

	public Object getItem(int position) {
		return quotes.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(adapter.context);
		View view = convertView;
		if (null == view) {
			view = inflater.inflate(R.layout.adapter_car_model_quote_list_item,
					null);
		}

		final Quote quote = quotes.get(position);
		TextView promotionTitle = (TextView) view
				.findViewById(R.id.promotionTitle);
		TextView quotePrice = (TextView) view.findViewById(R.id.quotePrice);
		TextView priceN = (TextView) view.findViewById(R.id.priceN);
		TextView distillCarType = (TextView) view
				.findViewById(R.id.distillCarType);

		promotionTitle.setText(quote.promotionTitle);
		quotePrice.setText(quote.quotePrice + "万");
		priceN.setText(quote.priceN + "万");

		// Only "1" shows 现车; null or any other value shows 预定.
		if ("1".equals(quote.distillCarType)) {

			distillCarType.setText("现车");
		} else {
			distillCarType.setText("预定");
		}

		// The listener is reset on each bind, so a recycled row submits the quote at its current
		// position.
		view.setOnClickListener(new QuoteItemClickListener(this, quote));

		return view;
	}
}
