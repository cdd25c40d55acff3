/*
 * Turns the what-codes sent by the ranking callbacks into screen changes. Code 2 shows or empties
 * the list, 3 shows the no-data view, 4 shows message.obj as a toast, 5 shows the error view, and
 * 0 opens the city-setting screen. Codes 2 to 5 all call onDataLoaded, so a load ends its loading
 * state whatever its outcome. Other codes are ignored.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.bargain.adapter.RankSaleCarAdapter;
import com.sohu.auto.buyauto.modules.more.BargainCitySetActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

final class NationalRankingHandler extends Handler {
    final NationalSaleRankingActivity activity;

    NationalRankingHandler(NationalSaleRankingActivity nationalSaleRankingActivity) {
        this.activity = nationalSaleRankingActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 2:// 榜单车辆获取成功
                // The list is shown only when the server total is positive and the stored list is
                // non-empty. A total of 0 shows the no-data view even if cars are present.
                if (this.activity.resultCount > 0 && this.activity.saleCars != null
                        && this.activity.saleCars.size() != 0) {
                    this.activity.showListView();

                    // The adapter is created and attached only once. Later loads give it the
                    // current list and notify it instead of attaching it again.
                    if (this.activity.adapter == null) {
                        this.activity.adapter = new RankSaleCarAdapter(this.activity.context, this.activity.saleCars);
                        this.activity.listView.setAdapter(this.activity.adapter);
                    }
                    else {
                        this.activity.adapter.setCars(this.activity.saleCars);
                        this.activity.adapter.notifyDataSetChanged();
                    }
                }
                else {
                    this.activity.showNoDataView();
                }
                this.activity.onDataLoaded();
                break;

            case 3:// 无数据
                this.activity.onDataLoaded();
                this.activity.showNoDataView();
                break;

            case 4:// toast
                this.activity.onDataLoaded();
                ToastUtil.showToast(this.activity, (String) message.obj);
                break;

            case 5:// 加载失败
                this.activity.onDataLoaded();
                this.activity.showErrorView();
                break;

            case 0:
                Intent intent = new Intent(this.activity.context, BargainCitySetActivity.class);
                // Request code 88 identifies the city-setting result when it returns to the
                // activity.
                this.activity.startActivityForResult(intent, 88);
                this.activity.overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate,
                        R.anim.activity_empty);
                break;
        }
    }
}
