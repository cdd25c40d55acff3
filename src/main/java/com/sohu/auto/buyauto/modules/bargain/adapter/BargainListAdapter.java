/*
 * Binds Bargain entries to rows of adapter_bargain_list_item. getView reuses a recycled row when
 * one is passed, looks up its child views, and fills the picture, names, prices, sales area and
 * stock from the entry at that position. It sizes the picture from the screen width.
 */
package com.sohu.auto.buyauto.modules.bargain.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Bargain;

import java.util.ArrayList;

public final class BargainListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Replaced in the constructor by the application's display metrics; only widthPixels and
	 * density are read, to size the car picture.
	 */
	private DisplayMetrics metrics = new DisplayMetrics();
	private ArrayList<Bargain> bargains;
	private BuyAutoApplication app;

	public BargainListAdapter(Context context, ArrayList<Bargain> bargains) {
		this.context = context;
		this.bargains = bargains;
		// The application context must be a BuyAutoApplication or this cast throws
		// ClassCastException.
		this.app = (BuyAutoApplication) context.getApplicationContext();
		this.metrics = context.getApplicationContext().getResources().getDisplayMetrics();
	}
	
	/**
	 * Swaps the reference only; the caller still has to call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setBargains(ArrayList<Bargain> bargains) {
		this.bargains = bargains;
	}

	@Override
	public int getCount() {
		return bargains.size();
	}

	@Override
	public Object getItem(int position) {
		return bargains.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_bargain_list_item, null);
		}

		Bargain bargain = bargains.get(position);

		ImageView carPic = (ImageView) convertView.findViewById(R.id.carPic);
		TextView quoteTitle = (TextView) convertView
				.findViewById(R.id.quoteTitle);
		TextView wholeName = (TextView) convertView
				.findViewById(R.id.wholeName);
		TextView dicker = (TextView) convertView.findViewById(R.id.dicker);
		TextView guidePrice = (TextView) convertView
				.findViewById(R.id.guidePrice);
		TextView salesArea = (TextView) convertView
				.findViewById(R.id.salesArea);
		TextView stock = (TextView) convertView.findViewById(R.id.stock);

		// Any failure from the image loader is rethrown unchecked, so it ends the getView call
		// rather than leaving the row without a picture.
		try {
			app.getImageLoader().displayImage(carPic, bargain.carPicUrl, "Maps");
		} catch (Exception e) {
			throw new RuntimeException("Caught exception retrieving image: ", e);
		}
		quoteTitle.setText(bargain.quoteTitle.trim());
		wholeName.setText(bargain.brandName.trim() + "  " + bargain.carTypeName
				+ "  " + bargain.carStyleName);
		dicker.setText("¥ " + bargain.dicker);
		dicker.getPaint().setFakeBoldText(true);
		
		guidePrice.setText("¥ " + bargain.guidePrice + "万元");
		// setFlags replaces all paint flags, so the guide price is drawn with anti-aliasing and a
		// strike-through line and nothing else.
		guidePrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); 
		
		String area = bargain.salesArea;
		// Null, empty or the literal text null all show as --.
		if(area==null || "".equals(area) || "null".equals(area)) {
			area = "--";
		}
		salesArea.setText(area);
		stock.setText(bargain.stock + "台");

		// Width is the screen width less 41dp, and height is two thirds of it after the int cast:
		// 1080px at density 3 gives 957 by 638.
		LinearLayout.LayoutParams pictureParams = new LinearLayout.LayoutParams(
				(int) (metrics.widthPixels - 41 * metrics.density),
				(int) (metrics.widthPixels - 41 * metrics.density) * 2 / 3);
		carPic.setLayoutParams(pictureParams);

		return convertView;
	}

}
