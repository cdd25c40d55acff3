/*
 * Acts on the involved-car-model screen's messages: 0 opens the models list for a CarModel and its
 * years taken from the message Bundle, 1 toasts the message text, 2 builds the list adapter from
 * the loaded carModels, and 3 hides the loading view. InvolveCarModelSuccessCallback posts 2 and
 * InvolveCarModelErrorCallback posts 3.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.modules.price.adapter.InvolveCarModelAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.ArrayList;

/**
 * <p>
 * 
 * <pre>
 * Title:参与车型消息处理
 * </pre>
 * 
 *         </p>
 */
final class InvolveCarModelMessageHandler implements Handler.Callback {
    final InvolveCarModelActivity activity;

    InvolveCarModelMessageHandler(InvolveCarModelActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // The keys 'CarModel' and 'CarModelYear' must match those the sender put in the
            // Bundle; the same names are reused as Intent extras.
            CarModel carModel = (CarModel) msg.getData().getSerializable(
                    "CarModel");
            ArrayList<CarModelYear> carModelYear = (ArrayList<CarModelYear>) msg
                    .getData().getSerializable("CarModelYear");
            Intent intent = new Intent(activity.context,
                    CarModelsListActivity.class);
            intent.putExtra("CarModel", carModel);
            intent.putExtra("CarModelYear", carModelYear);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            break;
        case 1:
            ToastUtil.showToast(activity.context, (String) msg.obj);
            break;
        case 2:
            activity.adapter = new InvolveCarModelAdapter(activity.context,
                    activity.carModels);
            activity.listView.setAdapter(activity.adapter);
            // falls through

        case 3:
            // Reached by both 2 and 3, so loading ends after a successful load as well as after a
            // failure.
            activity.hideLoading();
            break;
        }
        return false;
    }

}
