/*
 * Closes the brand-select screen when clicked, then replaces the default transition with an empty
 * enter animation and a top-to-bottom exit animation.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;

import com.sohu.auto.buyauto.R;

final class BackClickListener implements View.OnClickListener {
    final RankBrandSelectActivity activity;

    BackClickListener(RankBrandSelectActivity rankBrandSelectActivity) {
        this.activity = rankBrandSelectActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.activity_empty, R.anim.activity_top_bottom_exit_anim_translate);
    }
}
