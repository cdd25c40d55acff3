/*
 * Caches the views of one style row: the follow/compare button layout with its text and icon, the
 * name, and the price fields.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ChildViewHolder
{
	View attentionLayout;//布局，用来响应关注和对比点击事件
	TextView attentionText;//关注文字
	ImageView attentionIcon;//关注图片
	TextView nameText;
	TextView guidePriceText;
	TextView lowestPriceFlagText;
	TextView lowestPriceText;
}
