/*
 * Lists the available car colors, each row showing the color's name beside a round swatch filled
 * from its value string, or no swatch when that string is empty. Rows are recycled, and each bind
 * sets the swatch and frame visibility again, so a reused row never keeps the previous color's
 * state.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Color;

import java.util.ArrayList;

public final class ColorListAdapter extends BaseAdapter {
	private Context context;

	private ArrayList<Color> colors;

	public ColorListAdapter(Context context, ArrayList<Color> colors) {
		this.context = context;
		this.colors = colors;
	}

	@Override
	public int getCount() {
		return colors.size();
	}

	@Override
	public Object getItem(int position) {
		return colors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.adapter_car_color, null);
		}
		Color color = colors.get(position);
		TextView colorTextView = (TextView) convertView
				.findViewById(R.id.textView);
		ViewGroup colorFrameLayout = (ViewGroup) convertView
				.findViewById(R.id.colorGreyFrameLayout);
		colorFrameLayout.setVisibility(View.VISIBLE);
		ImageView colorImageView = (ImageView) convertView
				.findViewById(R.id.imageView);
		LinearLayout frameLayout = (LinearLayout) convertView
				.findViewById(R.id.colorGreyFrameLayout);
		// value must not be null; parseColor accepts forms such as "#RRGGBB" and throws
		// IllegalArgumentException on text it cannot read.
		if (!color.value.equals("")) {
			int colorValue = android.graphics.Color.parseColor(color.value);

			GradientDrawable swatch = new GradientDrawable();
			swatch.setColor(colorValue);

			// The eight values are the x and y radius of each of the four corners, and a radius
			// this large rounds the swatch fully.
			swatch.setCornerRadii(new float[] { 360, 360, 360, 360, 360,
					360, 360, 360 });
			colorImageView.setBackgroundDrawable(swatch);

			colorImageView.setVisibility(View.VISIBLE);
			frameLayout.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the swatch's space in the row.
			colorImageView.setVisibility(View.INVISIBLE);
			frameLayout.setVisibility(View.INVISIBLE);

		}
		colorTextView.setText(color.name);
		return convertView;
	}

}
