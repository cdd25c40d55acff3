/*
 * Closes the quote-list banner: the date given at construction is saved to prefs as banner_date
 * with a synchronous commit, and then bannerLayout is hidden.
 */
package com.sohu.auto.buyauto.modules.quote;

import android.content.SharedPreferences;
import android.view.View;

final class QuoteListBannerDismissClickListener implements View.OnClickListener {
    final QuoteListActivity activity;

    /**
     * Value written under banner_date; it is fixed when the listener is created, not read at click
     * time.
     */
    private final String date;

    QuoteListBannerDismissClickListener(QuoteListActivity activity, String date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences.Editor prefsEditor = this.activity.prefs.edit();
        prefsEditor.putString("banner_date", this.date);
        prefsEditor.commit();
        this.activity.bannerLayout.setVisibility(View.GONE);
    }
}
