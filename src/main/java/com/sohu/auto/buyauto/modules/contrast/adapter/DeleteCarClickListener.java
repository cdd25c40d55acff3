/*
 * Removes one car from comparison when its delete icon is clicked. It deletes the record from the
 * database, drops the same entry from the adapter's shared list, and refreshes the list. When the
 * database holds no cars, it switches the page mode through the callback.
 */
package com.sohu.auto.buyauto.modules.contrast.adapter;

import android.util.Log;
import android.view.View;

import com.sohu.auto.buyauto.data.CarInfoDatabase;
import com.sohu.auto.buyauto.entitys.EditCarInfoSaved;

/**
 * 主对比页 删除对比车辆点击事件监听
 *
 */
final class DeleteCarClickListener implements View.OnClickListener {
    final CarContrastDelAdapter adapter;
    private final EditCarInfoSaved carInfo;

    public final void onClick(View v) {
        // 数据库删除
        CarInfoDatabase carInfoDatabase = CarInfoDatabase.create(adapter.context);
        carInfoDatabase.deleteCarInfo(carInfo.carInfoSaved);
        Log.d("CarContrastListDelAdapter", "数据库中还剩下的对比车辆数：" + CarInfoDatabase.create(adapter.context).getAllCarInfo().size());
        // 总列表删除
        adapter.carList.remove(carInfo);
        // 刷新列表
        adapter.notifyDataSetChanged();

        // 如果删除空时，切换到车型选择模式
        if (carInfoDatabase.getAllCarInfo() == null
                || carInfoDatabase.getAllCarInfo().size() == 0) {
            // Mode 0 is sent only when the database reports no cars. For example, deleting the
            // only remaining car leaves a count of 0 and triggers this call.
            adapter.callback.onModeChanged(0);
        }
    }

    DeleteCarClickListener(CarContrastDelAdapter adapter, EditCarInfoSaved carInfo) {
        this.adapter = adapter;
        this.carInfo = carInfo;
    }
}
