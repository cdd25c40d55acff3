/*
 * Opens the order screen for the tapped quote in the view's car model detail.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;
import com.sohu.auto.buyauto.modules.cards.QuoteOrderActivity;

final class BJQuoteClickListener extends ItemClickListener {

    final SelectCarStyleDetailBJView view;

    BJQuoteClickListener(SelectCarStyleDetailBJView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View v, int position) {
        // position indexes carModelDetail.quotes directly, so the list must match what the list
        // view shows.
        Quote q = view.carModelDetail.quotes.get(position);
        if (q != null) {
            // The brand name is written onto the shared Quote object itself before it goes into
            // the intent.
            q.brandName = view.carModelDetail.brandName;
            Intent intent = new Intent(view.context, QuoteOrderActivity.class);
            intent.putExtra("quote", q);
            view.context.startActivity(intent);
        }
    }

}
