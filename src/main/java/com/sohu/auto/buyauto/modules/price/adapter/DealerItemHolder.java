/*
 * Groups the two layouts and the name, price and guide text views of one dealer row.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class DealerItemHolder
{
	LinearLayout firstLayout;
	TextView nameView;
	TextView priceView, guideView ;
	LinearLayout secondLayout;
}
