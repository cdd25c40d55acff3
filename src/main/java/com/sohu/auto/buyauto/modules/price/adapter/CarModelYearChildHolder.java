/*
 * Caches the name and price views of one child row in the row's tag.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.widget.TextView;

final class CarModelYearChildHolder
{
	TextView nameView;
	TextView priceView;
}
