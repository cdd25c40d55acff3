/*
 * Opens BargainDetailActivity for a tapped bargain row, but only while the list shows the bargain
 * adapter rather than the followed-cars adapter.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.bargain.adapter.BargainListAdapter;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

/**
 * 活动：点击砍价项事件
 * 
 * 
 */

final class BargainItemClickListener extends ItemClickListener {

	final BargainListActivity activity;

	BargainItemClickListener(BargainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int index) {
		if (activity.listView.getAdapter() instanceof BargainListAdapter) {
			Intent it = new Intent(activity, BargainDetailActivity.class);
			// A Quote is built from the bargain at the tapped index, which must be a valid
			// position in activity.bargains, and is passed as the quote extra; dicker becomes the
			// quote price.
			Quote quote = new Quote();
			quote.quoteId = activity.bargains.get(index).grouponId;
			quote.stock = activity.bargains.get(index).stock;
			quote.quotePrice = activity.bargains.get(index).dicker;
			quote.carPic = activity.bargains.get(index).carPicUrl;
			it.putExtra("quote", quote);
			activity.startActivity(it);
		}
	}

}
