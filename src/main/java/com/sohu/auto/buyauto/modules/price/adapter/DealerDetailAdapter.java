/*
 * Shows dealers as rows of name, address and type flags, reusing convertView when one is given.
 * dealerType picks the flags: "0" shows the 4S and auth flags, "1" the XiangKou flag and "2" the
 * ZongHe flag. Null or any other value hides them all but keeps the 4S flag's space.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Dealer;

import java.util.ArrayList;

public final class DealerDetailAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<Dealer> dealers;

	public DealerDetailAdapter(Context context, ArrayList<Dealer> dealers) {
		this.context = context;
		this.dealers = dealers;
	}

	@Override
	public int getCount() {
		// dealers must not be null; its size is the row count.
		return dealers.size();
	}

	@Override
	public Object getItem(int position) {
		return dealers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row keeps its old flag visibility, so every branch below sets all four flags.
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_car_models_detail, null);
		}

		Dealer dealer = dealers.get(position);

		TextView shopNameTextView = (TextView) view.findViewById(R.id.shopNameTextView);
		TextView dealerOfferTextView = (TextView) view.findViewById(R.id.dealerOfferTextView);

		TextView flagXiangKouTextView = (TextView) view.findViewById(R.id.flagXiangKouTextView);
		TextView flagZongHeTextView = (TextView) view.findViewById(R.id.flagZongHeTextView);
		TextView flag4STextView = (TextView) view.findViewById(R.id.flag4STextView);
		TextView flagAuthTextView = (TextView) view.findViewById(R.id.flagAuthTextView);
		ImageView indicator = (ImageView) view.findViewById(R.id.indicator);

		shopNameTextView.setText(dealer.dealerName);
		// The offer view carries the dealer's address.
		dealerOfferTextView.setText(dealer.address);

		// The indicator is always hidden in this list.
		indicator.setVisibility(View.GONE);

		if (dealer.dealerType != null && dealer.dealerType.equals("0")) {
			flag4STextView.setVisibility(View.VISIBLE);
			flagXiangKouTextView.setVisibility(View.GONE);
			flagZongHeTextView.setVisibility(View.GONE);
			flagAuthTextView.setVisibility(View.VISIBLE);
		} else if (dealer.dealerType != null && dealer.dealerType.equals("1")) {
			flag4STextView.setVisibility(View.GONE);
			flagXiangKouTextView.setVisibility(View.VISIBLE);
			flagZongHeTextView.setVisibility(View.GONE);
			flagAuthTextView.setVisibility(View.GONE);
		} else if (dealer.dealerType != null && dealer.dealerType.equals("2")) {
			flag4STextView.setVisibility(View.GONE);
			flagXiangKouTextView.setVisibility(View.GONE);
			flagZongHeTextView.setVisibility(View.VISIBLE);
			flagAuthTextView.setVisibility(View.GONE);
		} else {
			// INVISIBLE rather than GONE keeps the space the 4S flag takes, so the row's layout
			// matches a row that shows the flag.
			flag4STextView.setVisibility(View.INVISIBLE);
			flagXiangKouTextView.setVisibility(View.GONE);
			flagZongHeTextView.setVisibility(View.GONE);
			flagAuthTextView.setVisibility(View.GONE);

		}

		return view;
	}

}
