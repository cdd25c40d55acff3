/*
 * Handles a tap on the quote-list banner. It stores the banner's activityId in prefs under
 * banner_id and hides bannerLayout. When the banner url has a value, it opens BannerActivity with
 * that url and plays the bottom-to-top enter animation.
 */
package com.sohu.auto.buyauto.modules.quote;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.sohu.auto.buyauto.R;

/**
 * The banner id is saved with commit, which writes synchronously, before the banner is hidden.
 * A blank or "null" url opens no page.
 */
final class QuoteListBannerClickListener implements View.OnClickListener {
    final QuoteListActivity activity;

    QuoteListBannerClickListener(QuoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences.Editor prefsEditor = this.activity.prefs.edit();
        prefsEditor.putString("banner_id", this.activity.banner.activityId);
        prefsEditor.commit();
        this.activity.bannerLayout.setVisibility(View.GONE);
        String url = this.activity.banner.url;
        if (!QuoteListActivity.isEmptyValue(url)) {
            Intent intent = new Intent(this.activity, BannerActivity.class);
            intent.putExtra("url", this.activity.banner.url);
            this.activity.startActivity(intent);
            // The transition is set on getParent(), so this activity is expected to be hosted in a
            // parent activity; for a stand-alone activity getParent() returns null.
            this.activity.getParent().overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
        }
    }
}
