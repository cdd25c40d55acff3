/*
 * Drives the start-comparison sequence for the contrast list as a chain of messages. what 0 shows
 * msg.obj as a toast, and 2 gathers the checked cars and requests detail for the first. 3 requests
 * the second, and 4 opens CarContrastActivity with both details. CarDetailResponseListener posts 3
 * and 4 as each detail arrives, so the two requests run one after another.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class CarContrastListMessageCallback implements Handler.Callback {
    
    final CarContrastListActivity activity;

    CarContrastListMessageCallback(CarContrastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            ToastUtil.showToast(activity.context, (String) msg.obj);
            break;
        case 2:
            // Rebuilt from the flags each time, so the order follows editCars. Message 2 is sent
            // only when exactly two cars are checked, so indexes 0 and 1 exist.
            activity.selectedCars.clear();
            for (int i = 0; i < activity.editCars.size(); i++) {

                if (activity.editCars.get(i).flagSelected) {
                    activity.selectedCars.add(activity.editCars.get(i).carInfoSaved);
                }
            }
            CarContrastListActivity.requestTrimDetail(activity, activity.selectedCars.get(0).carModelDetailId, 1);
            break;
        case 3:
            // Slot 2 tells the response listener to store carDetail2 and then post message 4.
            CarContrastListActivity.requestTrimDetail(activity, activity.selectedCars.get(1).carModelDetailId, 2);
            break;

        case 4:
            // Each car's brand, description and image travel as separate extras beside its detail
            // object.
            String brand1 = activity.selectedCars.get(0).brand;
            String brand2 = activity.selectedCars.get(1).brand;
            String des1 = activity.selectedCars.get(0).des;
            String des2 = activity.selectedCars.get(1).des;
            String img1 = activity.selectedCars.get(0).img;
            String img2 = activity.selectedCars.get(1).img;
            Intent intent = new Intent(activity.context, CarContrastActivity.class);
            intent.putExtra("carDetail1", activity.carDetail1);
            intent.putExtra("carDetail2", activity.carDetail2);
            intent.putExtra("carModelImg1", img1);
            intent.putExtra("carModelImg2", img2);
            intent.putExtra("brand1", brand1);
            intent.putExtra("brand2", brand2);
            intent.putExtra("des1", des1);
            intent.putExtra("des2", des2);
            activity.startActivity(intent);
            break;
        default:
            break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

}
