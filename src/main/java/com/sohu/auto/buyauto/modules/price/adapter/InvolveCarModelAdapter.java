/*
 * Shows a list of car models with name, price range and picture. Recycled rows are reused, and
 * each child view is looked up again on every bind. Pictures go through the application's shared
 * image loader.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModel;

import java.util.ArrayList;

public final class InvolveCarModelAdapter extends BaseAdapter {

	public InvolveCarModelAdapter(Context context, ArrayList<CarModel> models) {
		this.context = context;
		this.models = models;
		// Requires the application context to be a BuyAutoApplication, or the cast throws
		// ClassCastException.
		application = (BuyAutoApplication) context.getApplicationContext();
	}

	@Override
	public final int getCount() {
		return models.size();
	}

	@Override
	public final Object getItem(int i) {
		return models.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.adapter_search_series_result_child, null);
		}
		
		CarModel model = models.get(i);
		TextView textView = (TextView) view.findViewById(R.id.childNameTextView);
		textView.setText(model.name);
		
		String price = "";
		TextView tvPrice = (TextView) view.findViewById(R.id.childPriceTextView); 
		TextView tvWan = (TextView) view.findViewById(R.id.series_result_child_wan);
		// A null, empty or literal "null" range shows "暂无", with the unit label hidden but still
		// taking space. Any other range is shown whole, with no trailing "万" stripped.
		if(model.priceRange == null || model.priceRange.equals("") || model.priceRange.equals("null")) {
			price = "暂无";
			tvWan.setVisibility(View.INVISIBLE);
		} else {
			price = model.priceRange;
			tvWan.setVisibility(View.VISIBLE);
		}
		tvPrice.setText(price);

		ImageView image = (ImageView) view.findViewById(R.id.carPicImageView);
		// Loader failures are wrapped in a RuntimeException and thrown out of getView.
		try {
			application.getImageLoader().displayImage(image, model.img, "Maps");
		} catch (Exception ex) {
			throw new RuntimeException("Caught exception retrieving image: ", ex);
		}
		return view;
	}
	
	private BuyAutoApplication application;
	private Context context;
	private ArrayList<CarModel> models;
}
