/*
 * Applies results to the quote list view on the handler's thread: message 6 shows an error toast,
 * and message 1 redraws the list. For message 1 it shows quotes when there are any; it falls back
 * to dealers, and then to the empty layout. It also sets the pull mode so paging stops once every
 * quote is loaded.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase.Mode;
import com.sohu.auto.buyauto.modules.price.adapter.DealerListAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;

final class QuotePriceListHandler implements Handler.Callback {

    final QuotePriceListView owner;

    QuotePriceListHandler(QuotePriceListView view) {
        this.owner = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 6:
            // msg.obj must be a String.
            ToastUtil.showToast(owner.context, (String) msg.obj);
            // Ends the refresh animation so a failed pull does not stay spinning.
            owner.listView.onRefreshComplete();
            break;
        case 1:
            // A zero total is treated as having no quotes, even if the list still holds stale
            // entries.
            if (owner.quotes == null || owner.quotes.size() == 0 || owner.quoteTotalCount == 0) {
                if (owner.dealers == null || owner.dealers.size() == 0) {
                    owner.listView.setVisibility(View.GONE);
                    owner.emptyLayout.setVisibility(View.VISIBLE);
                    owner.listView.onRefreshComplete();
                } else {
                    owner.listView.setVisibility(View.VISIBLE);
                    owner.emptyLayout.setVisibility(View.GONE);
                    // Dealers go into a new adapter that replaces the quote adapter on the list.
                    owner.dealerAdapter = new DealerListAdapter(owner.context, owner.dealers, owner.clickListener);
                    owner.listView.onRefreshComplete();
                    // Pulling is disabled in dealer mode, so no refresh or load-more runs while
                    // dealers are shown.
                    owner.listView.setMode(Mode.DISABLED);
                    owner.listView.setAdapter(owner.dealerAdapter);
                }
            } else {
                owner.listView.setVisibility(View.VISIBLE);
                owner.emptyLayout.setVisibility(View.GONE);
                // updateData hands over the current list reference, which setQuotesAndDealers and
                // QuotePageLoadCallback may have replaced.
                owner.quoteAdapter.updateData(owner.quotes, owner.quoteTotalCount);
                owner.quoteAdapter.notifyDataSetChanged();
                owner.listView.onRefreshComplete();
                // Once every quote is loaded, only pull-down refresh stays on. For example, a
                // total of 25 with 20 loaded keeps both directions, and after a page brings the
                // count to 25, pull-up turns off.
                if (owner.quoteTotalCount <= owner.quotes.size()) {
                    owner.listView.setMode(Mode.PULL_DOWN_TO_REFRESH);
                }
            }
            break;
        default:
            break;
        }
        // Returning false lets the Handler's own handleMessage run as well, and for a plain
        // Handler that does nothing.
        return false;
    }
}
