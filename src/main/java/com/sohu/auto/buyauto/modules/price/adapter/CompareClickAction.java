/*
 * Handles a click on a trim row's compare button. It copies the car model and the clicked detail
 * into carModelView's shared carInfoSaved. It then adds that entry to carInfoManager unless the
 * entry is already there or the list is full, and shows a toast for each outcome.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.util.Log;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

final class CompareClickAction extends ActivityAction {
    final CarModelsExpandableAdapter adapter;
    private final CarModelDetail detail;

    CompareClickAction(CarModelsExpandableAdapter adapter, CarModelDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onAction() {
        MobclickAgent.onEvent(adapter.context, "B_2Compare", "button");
        Log.d("CarModelsListNewAdapter", "carCompareButton-------onClick()");
        adapter.carModelView.carInfoSaved.img = adapter.carModel.img;
        adapter.carModelView.carInfoSaved.brand = adapter.carModel.name;
        adapter.carModelView.carInfoSaved.year = detail.modelyear;
        adapter.carModelView.carInfoSaved.des = detail.tname;
        adapter.carModelView.carInfoSaved.carModelDetailId = detail.tid;
        // The duplicate check reads the shared object just filled above, so the five assignments
        // must come first.
        if (adapter.carModelView.carInfoManager.existsCarInfo(adapter.carModelView.carInfoSaved)) {
            Log.d("CarModelsListNewAdapter", "carCompareButton-------已加入过对比");
            ToastUtil.showToast(adapter.activity, "这辆车已经在对比列表中了！");
        } else if (adapter.carModelView.carInfoManager
                .getAllCarInfo().size() < 9) {
            adapter.carModelView.carInfoManager.saveCarInfo(adapter.carModelView.carInfoSaved);
            ToastUtil.showToast(adapter.activity, "添加成功！");
            // Updates the activity's compare count once the save is done.
            adapter.activity.refreshCompareCount();
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(adapter.activity, "最多添加9辆对比车辆！");
        }
        // Runs on every outcome so the row buttons redraw from the store's current content.
        adapter.notifyDataSetChanged();
    }
}
