/*
 * Opens the bargain detail screen for the tapped row. It copies grouponId, stock, dicker and
 * carPicUrl of that bargain into a new Quote's quoteId, stock, quotePrice and carPic, and passes
 * the Quote as the "quote" extra.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class SiftItemClickListener extends ItemClickListener {
    final SiftBargainListActivity activity;

    SiftItemClickListener(SiftBargainListActivity siftBargainListActivity) {
        this.activity = siftBargainListActivity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        Intent intent = new Intent(this.activity, BargainDetailActivity.class);

        Quote quote = new Quote();
        // position indexes the activity's bargains list directly, so it must match the adapter's
        // row order.
        quote.quoteId = this.activity.bargains.get(position).grouponId;
        quote.stock = this.activity.bargains.get(position).stock;
        quote.quotePrice = this.activity.bargains.get(position).dicker;
        quote.carPic = this.activity.bargains.get(position).carPicUrl;

        intent.putExtra("quote", quote);
        this.activity.startActivity(intent);
    }
}
