/*
 * Caches the icon image view and the title and subtitle text views of one row.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class IconItemHolder
{
	ImageView iconView;
	TextView titleView;
	TextView subtitleView;
}
