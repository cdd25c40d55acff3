/*
 * Caches the name, quote price, guide price and bargain icon views of one child row in the row's
 * tag.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.view.View;
import android.widget.TextView;

final class CarModelDetailChildHolder
{
	TextView nameView;
	TextView quotePriceView;
	TextView guidePriceView;
	View bargainIcon;
}
