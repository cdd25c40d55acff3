/*
 * Binds search-by-condition car results to rows that show a name, a price and a picture. Each row
 * keeps a view holder in its tag, so recycled rows skip the findViewById lookups. Prices are
 * normalised before display, and pictures are fetched through the application's shared image
 * loader.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarByCondition;

import java.util.ArrayList;

public final class CarConditionAdapter extends BaseAdapter {

	public CarConditionAdapter(Context context, ArrayList<CarByCondition> conditions) {
		this.context = context;
		this.conditions = conditions;
		application = (BuyAutoApplication) context.getApplicationContext();
	}

	/**
	 * Only swaps the list reference and sends no change notification, so the caller must call
	 * notifyDataSetChanged for the list to redraw.
	 */
	public final void setConditions(ArrayList<CarByCondition> conditions) {
		this.conditions = conditions;
	}

	@Override
	public final int getCount() {
		return conditions.size();
	}

	@Override
	public final Object getItem(int i) {
		return null;
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup){
		IconItemHolder holder;
		// A non-null recycled view carries the holder that was set when it was first inflated in
		// the branch below.
		if(view != null)
			holder = (IconItemHolder)view.getTag();
		else{
			
			view = View.inflate(context, R.layout.adapter_search_series_result_child, null);
			holder = new IconItemHolder();
			holder.titleView = (TextView)view.findViewById(R.id.childNameTextView);
			holder.subtitleView = (TextView)view.findViewById(R.id.childPriceTextView);
			holder.iconView = (ImageView)view.findViewById(R.id.carPicImageView);
			view.setTag(holder);
		}
		CarByCondition condition = conditions.get(i);
		holder.titleView.setText(condition.name);
		// Looked up on every bind because the holder does not keep this view.
		TextView wanView = (TextView) view.findViewById(R.id.series_result_child_wan);
		String price = "";
		// Null, empty or the literal text "null" all mean no price: show "暂无" and hide the unit
		// label, using INVISIBLE so the row keeps its width. Otherwise a trailing "万" is cut
		// because the unit label shows it, e.g. "12.5万" becomes "12.5".
		if(condition.price == null || condition.price.equals("") || condition.price.equals("null")) {
			price = "暂无";
			wanView.setVisibility(View.INVISIBLE);
		} else {
			price = condition.price;
			if(price.endsWith("万")){
				price = price.substring(0, price.length()-1);
			}
			wanView.setVisibility(View.VISIBLE);
		}
		holder.subtitleView.setText(price);
		// Any loader failure is rethrown unchecked, so it escapes getView instead of leaving the
		// row without a picture.
		try{
			application.getImageLoader().displayImage(holder.iconView, condition.img, "Maps");
		}catch(Exception exception){
			throw new RuntimeException("Caught exception retrieving image: ", exception);
		}
		return view;
	}
	
	private BuyAutoApplication application;
	private Context context;
	private ArrayList<CarByCondition> conditions;
}
