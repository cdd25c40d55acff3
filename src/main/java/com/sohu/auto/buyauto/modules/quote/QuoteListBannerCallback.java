/*
 * Runs when the banner request ends: it takes the banner out of the reply and wakes the quote
 * list's handler.
 */
package com.sohu.auto.buyauto.modules.quote;

import com.sohu.auto.buyauto.protocol.quote2.BannerResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * The banner is stored before message 1 is sent, so setBanner reads it.
 */
final class QuoteListBannerCallback implements ResultListener {
    final QuoteListActivity activity;

    QuoteListBannerCallback(QuoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskEnd(Response response) {
        // The cast throws ClassCastException if the reply is not a BannerResponse.
        activity.banner = ((BannerResponse) response).banner;
        activity.handler.sendEmptyMessage(1);
    }
}
