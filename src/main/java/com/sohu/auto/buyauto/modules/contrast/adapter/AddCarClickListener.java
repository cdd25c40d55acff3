/*
 * Opens the car-picking screen, with a "from" extra of "compare", when the add row of the compare
 * list is clicked; if nine cars are already saved it shows a toast instead.
 */
package com.sohu.auto.buyauto.modules.contrast.adapter;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.data.CarInfoDatabase;
import com.sohu.auto.buyauto.modules.price.FocusAttentionCarActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 主对比页 增加车型点击事件监听
 *
 */
final class AddCarClickListener implements View.OnClickListener {
    final CarContrastAdapter adapter;

    public final void onClick(View v) {
        // The count is read from the database on each click. With 8 saved cars, 8 < 9 and the
        // picker opens; with 9 cars the toast is shown.
        if (CarInfoDatabase.create(adapter.context).getAllCarInfo().size() < 9) {
            Intent intent = new Intent(adapter.context, FocusAttentionCarActivity.class);
            intent.putExtra("from", "compare");
            adapter.context.startActivity(intent);
        } else {
            ToastUtil.showToast(adapter.context, "最多添加9辆对比车辆！");
        }
    }

    AddCarClickListener(CarContrastAdapter adapter) {
        this.adapter = adapter;
    }
}
