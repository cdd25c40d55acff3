/*
 * Builds a card for each Dealer showing name, address, telephone and type badges. A new view is
 * inflated on every getView call and convertView is ignored, so nothing carries over between
 * positions.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Dealer;

import java.util.List;

public final class DealerFlipperAdapter extends BaseAdapter {

	private Context context;

	private List<Dealer> dealers;

	public DealerFlipperAdapter(Context context, List<Dealer> dealers) {
		this.context = context;
		this.dealers = dealers;
	}

	public int getCount() {
		return dealers.size();
	}

	public Object getItem(int position) {
		return dealers.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.adapter_dealer_flipper, null);
		
		final Dealer vo = dealers.get(position);

		TextView nameTextView = (TextView) view.findViewById(R.id.nameTextView);
		nameTextView.setText(vo.dealerName);
		
		TextView addressTextView = (TextView) view
				.findViewById(R.id.addressTextView);
		addressTextView.setText(vo.address);
		
		TextView telTextView = (TextView) view.findViewById(R.id.telTextView);
		// Commas become the extension marker 转 before colons become commas; in the reverse order,
		// the new commas would also turn into 转. For example, "1234,56:7890" gives "1234转56,7890".
		// tel must not be null here.
		telTextView.setText(vo.tel.replace(",", "转").replace(":", ","));
		
		TextView flagXiangKouTextView = (TextView) view
				.findViewById(R.id.flagXiangKouTextView);
		TextView flagZongHeTextView = (TextView) view
				.findViewById(R.id.flagZongHeTextView);
		TextView flag4STextView = (TextView) view.findViewById(R.id.flag4STextView);
		TextView flagAuthTextView = (TextView) view
				.findViewById(R.id.flagAuthTextView);
		// Type "0" shows the 4S and auth badges, "1" shows only XiangKou, and "2" shows only
		// ZongHe. Null or any other value hides them all, with the 4S badge INVISIBLE rather than
		// GONE so it keeps its layout space.
		if (vo.dealerType != null && vo.dealerType.equals("0")) {
			flag4STextView.setVisibility(View.VISIBLE);
			flagAuthTextView.setVisibility(View.VISIBLE);
			flagXiangKouTextView.setVisibility(View.GONE);
			flagZongHeTextView.setVisibility(View.GONE);
		} else if (vo.dealerType != null && vo.dealerType.equals("1")) {
			flag4STextView.setVisibility(View.GONE);
			flagAuthTextView.setVisibility(View.GONE);
			flagXiangKouTextView.setVisibility(View.VISIBLE);
			flagZongHeTextView.setVisibility(View.GONE);
		} else if (vo.dealerType != null && vo.dealerType.equals("2")) {
			flag4STextView.setVisibility(View.GONE);
			flagAuthTextView.setVisibility(View.GONE);
			flagXiangKouTextView.setVisibility(View.GONE);
			flagZongHeTextView.setVisibility(View.VISIBLE);
		} else {
			flag4STextView.setVisibility(View.INVISIBLE);
			flagAuthTextView.setVisibility(View.GONE);
			flagXiangKouTextView.setVisibility(View.GONE);
			flagZongHeTextView.setVisibility(View.GONE);
		}
		
		return view;
	}

}
