/*
 * Binds RankSaleCar entries to rows of adapter_rank_item. For each row, getView fills the names,
 * prices, phone label and a status tag from the car at that position. It also attaches fresh
 * CallClickListener and InquireClickListener instances, which read the package-private context and
 * app fields back through the adapter.
 */
package com.sohu.auto.buyauto.modules.bargain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.RankSaleCar;

import java.util.ArrayList;

public final class RankSaleCarAdapter extends BaseAdapter {
	Context context;
	BuyAutoApplication app;

	private ArrayList<RankSaleCar> cars;

	public RankSaleCarAdapter(Context context, ArrayList<RankSaleCar> cars) {
		this.context = context;
		this.app = (BuyAutoApplication) context.getApplicationContext();
		this.cars = cars;
	}

	/**
	 * Null, blank or the literal "null" clear the view's text. Otherwise the
	 * trimmed text is shown.
	 */
	private static void setTrimmedText(String text, TextView view) {
		if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())
				|| "null".equals(text.trim())) {
			view.setText("");
		} else {
			view.setText(text.trim());
		}
	}

	/**
	 * Uses the same blank test as setTrimmedText but appends 万 to the shown text, so " 12.5 "
	 * becomes 12.5万.
	 */
	private static void setTextWithWan(String text, TextView view) {
		if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())
				|| "null".equals(text.trim())) {
			view.setText("");
		} else {
			view.setText(text.trim() + "万");
		}
	}

	/**
	 * Swaps the reference only; call notifyDataSetChanged afterwards to redraw.
	 */
	public void setCars(ArrayList<RankSaleCar> cars) {
		this.cars = cars;
	}

	@Override
	public int getCount() {
		return cars.size();
	}

	@Override
	public Object getItem(int position) {
		return cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_rank_item,
					null);
		}
		final RankSaleCar car = cars.get(position);

		ImageView carPic = (ImageView) convertView
				.findViewById(R.id.carPicImageView);
		TextView carTypeName = (TextView) convertView
				.findViewById(R.id.carTypeName);
		TextView carStyleName = (TextView) convertView
				.findViewById(R.id.carStyleName);
		TextView dealerName = (TextView) convertView
				.findViewById(R.id.dealerName);
		TextView tagView = (TextView) convertView.findViewById(R.id.rank_tag);
		TextView priceView = (TextView) convertView.findViewById(R.id.price);
		TextView originalPriceView = (TextView) convertView
				.findViewById(R.id.original_price);
		TextView decreasePriceView = (TextView) convertView
				.findViewById(R.id.decrease_price);
		LinearLayout phoneLl = (LinearLayout) convertView
				.findViewById(R.id.phone_ll);
		TextView phoneTv = (TextView) convertView.findViewById(R.id.phone_tv);
		LinearLayout inquireLl = (LinearLayout) convertView
				.findViewById(R.id.inquire_ll);

		// New listeners are set on every bind, so a recycled row's buttons act on the car now at
		// this position.
		phoneLl.setOnClickListener(new CallClickListener(this, car));
		inquireLl.setOnClickListener(new InquireClickListener(this, car));

		try {
			app.getImageLoader().displayImage(carPic, car.imgUrl, "Maps");
		} catch (Exception e) {
			throw new RuntimeException("Caught exception retrieving image: ", e);
		}

		// String concatenation turns a null part into the word null inside the combined name.
		String nameWithZH = car.brandName + " " + car.modelZHName;
		setTrimmedText(nameWithZH, carTypeName);
		setTrimmedText(car.trimZHName, carStyleName);
		setTrimmedText(car.dealerName, dealerName);

		setTextWithWan(car.pricePromotion, priceView);
		setTextWithWan(car.priceRef, originalPriceView);
		setTextWithWan(car.jiangE, decreasePriceView);

		String phone = car.phone;
		// The phone is tested after trimming but shown untrimmed. Text from 转 onward is dropped,
		// so 12345转678 shows as 12345, while the call dialog still gets the full text.
		if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(phone.trim())
				&& !"null".equals(phone.trim())) {
			if (phone.contains("转")) {
				phone = phone.substring(0, phone.indexOf("转"));
			}
			phoneTv.setText(phone);
		} else {
			phoneTv.setText("销售电话");
		}

		// Rows are recycled, so every branch sets the tag's visibility. When cityMaxLow contains
		// true the tag is always shown: it uses tag_rank_two with the status above 同款最低 if the
		// status is set and lacks 无现车, and tag_rank_one with 同款最低 otherwise. Without that flag,
		// the tag shows the status alone or is hidden.
		if (!TextUtils.isEmpty(car.cityMaxLow)
				&& car.cityMaxLow.contains("true")) {
			tagView.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(car.carStatus)
					&& !car.carStatus.contains("无现车")) {
				tagView.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.tag_rank_two));
				tagView.setText(car.carStatus + "\n同款最低");
			} else {
				tagView.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.tag_rank_one));
				tagView.setText("同款最低");
			}
		} else {
			if (!TextUtils.isEmpty(car.carStatus)
					&& !car.carStatus.contains("无现车")) {
				tagView.setVisibility(View.VISIBLE);
				tagView.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.tag_rank_one));
				tagView.setText(car.carStatus);
			} else {
				tagView.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

}
