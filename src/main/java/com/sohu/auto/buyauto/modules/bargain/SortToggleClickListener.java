/*
 * On click, switches the ranking's stock filter between "1" and empty, greys the attention button
 * and starts a pull refresh. It does this only while the activity reports its data as ready.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.text.TextUtils;
import android.view.View;

import com.sohu.auto.buyauto.R;

final class SortToggleClickListener implements View.OnClickListener {
    final NationalSaleRankingActivity activity;

    SortToggleClickListener(NationalSaleRankingActivity nationalSaleRankingActivity) {
        this.activity = nationalSaleRankingActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.dataReady) {
            // An empty or null filter becomes "1", and any other value is cleared to the empty
            // string.
            if (TextUtils.isEmpty(this.activity.stockFilter)) {
                this.activity.stockFilter = "1";
            }
            else {
                this.activity.stockFilter = "";
            }

            this.activity.attentionArea.setBackgroundResource(R.drawable.round_corner_bg_exist_normal);
            this.activity.attentionText.setTextColor(this.activity.getResources().getColor(R.color.load_grey));

            // setDataNotReady follows the start of the refresh, so further clicks do nothing until
            // dataReady is set again.
            this.activity.startPullRefresh();
            this.activity.setDataNotReady();
        }

    }
}
