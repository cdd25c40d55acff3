/*
 * Holds references to the sub-views of one series child row, including a custom child view, so
 * binding code can reach them without repeated lookups.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.modules.price.view.FocusSeriesNewChildView;

final class SeriesChildHolder {
	FocusSeriesNewChildView childView;

	private SeriesChildHolder() {
	}

	TextView nameView;
	TextView priceView;
	TextView wanView;
	ImageView carImageView;
	ImageView indicatorView;
	ViewGroup leftLayout;
	ViewGroup rightLayout;
}
