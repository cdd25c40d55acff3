/*
 * Shows recommended car models with name, a guide-price line and picture. The price is styled with
 * inline HTML colours instead of the separate unit label used by the similar adapters.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.text.Html;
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

public final class RecommendCarModelsAdapter extends BaseAdapter {

	public RecommendCarModelsAdapter(Context context, ArrayList<CarModel> models) {
		this.context = context;
		this.models = models;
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
		// Recycled rows are reused; name, price and picture are all rebound, so nothing stale
		// remains.
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.adapter_search_series_result_child, null);
		}
		
		CarModel model = models.get(i);
		TextView textView = (TextView) view.findViewById(R.id.childNameTextView);
		textView.setText(model.name);
		
		TextView tvPrice = (TextView) view.findViewById(R.id.childPriceTextView); 
		// Label and value get separate font colours, which Html.fromHtml turns into styled spans.
		// priceRange is inserted unchanged, so any markup inside it is parsed too, and a null
		// value is concatenated as the text "null".
		String price = "<font color=#333333>指导价 : </font><font color=#e11a14>"+model.priceRange+"</font>";
		CharSequence htmlPrice = Html.fromHtml(price);
		tvPrice.setText(htmlPrice);

		ImageView image = (ImageView) view.findViewById(R.id.carPicImageView);
		// A loader failure is rethrown unchecked and aborts this getView call.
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
