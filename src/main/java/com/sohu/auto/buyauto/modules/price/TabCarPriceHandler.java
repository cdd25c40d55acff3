/*
 * Applies TabCarPriceActivity's UI updates on the handler's thread in response to message codes
 * from its callbacks and listeners. Code 0 fills or extends the result list, 6 shows a toast and
 * stops the loading indicators, 7 opens the city picker, 8 shows a city-list error toast, and 9
 * hides the progress bar. Any other code is ignored.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarByCondition;
import com.sohu.auto.buyauto.modules.more.BuyCarCitySetActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.ArrayList;

/**
 * 消息处理器
 */
final class TabCarPriceHandler extends Handler {
    private final TabCarPriceActivity activity;

    TabCarPriceHandler(TabCarPriceActivity tabCarPriceActivity) {
        activity = tabCarPriceActivity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // resultCount holds the total result count parsed in ConditionQueryCallback.
            activity.resultCountText.setText("共" + activity.resultCount + "个筛选结果");
            // 车系列表数据
            final ArrayList<CarByCondition> carConditions = (ArrayList<CarByCondition>)msg.getData().getSerializable("carConditions");
            // A missing isMore, as sent by ConditionQueryErrorCallback, reads as false and
            // replaces the list.
            final boolean isMore = msg.getData().getBoolean("isMore", false);
            if (isMore) {
                // Appending requires conditionCars to be set already by an earlier non-more
                // result.
                activity.conditionCars.addAll(carConditions);
            }
            else {
                activity.conditionCars = carConditions;
            }

            // With no total or no rows, the empty view is shown instead of the results.
            if (activity.resultCount == 0 || activity.conditionCars.size() == 0) {
                TabCarPriceActivity.showEmptyView(activity);
            }
            else {
                activity.showResultList();
                activity.conditionAdapter.setConditions(activity.conditionCars);
                // A fresh result rebinds the adapter. A page append only notifies the adapter, so
                // the list keeps its place while loading more.
                if (!isMore) {
                    activity.resultListView.setAdapter(activity.conditionAdapter);
                }
                else {
                    activity.conditionAdapter.notifyDataSetChanged();
                }
            }
            // The pull-to-refresh indicator is ended in both branches, including when the empty
            // view is shown.
            activity.resultListView.onRefreshComplete();
            break;
        case 6:
            ToastUtil.showToast(activity.context, (String)msg.obj);
            activity.progressBar.setVisibility(View.GONE);
            activity.resultListView.onRefreshComplete();
            break;
        case 7:
            activity.cityName = activity.app.cityName;
            Intent intent = new Intent(activity.context, BuyCarCitySetActivity.class);
            // Request code 7 routes the chosen city back to onActivityResult. The transition is
            // applied on the parent activity, so this screen must run inside one.
            activity.startActivityForResult(intent, 7);
            activity.getParent().overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_empty);
            break;
        case 8:
            ToastUtil.showToast(activity.context, "暂时无法获取购车城市列表，请稍后再试！");
            break;
        case 9:
            activity.progressBar.setVisibility(View.GONE);
            break;
        }
    }
}
