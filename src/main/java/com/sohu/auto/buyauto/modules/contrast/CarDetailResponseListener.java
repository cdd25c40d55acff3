package com.sohu.auto.buyauto.modules.contrast;

import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.protocol.r.TrimDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

/**
 * Stores a car detail response in slot 1 or 2 by carNum. Slot 1
 * posts message 3 to fetch the second car. Slot 2 posts 4 to open the contrast screen. Other
 * values drop the response.
 */
final class CarDetailResponseListener implements ResultListener {

    private final int carNum;
    
    final CarContrastListActivity activity;
    
    CarDetailResponseListener(CarContrastListActivity activity, int carNum) {
        this.activity = activity;
        this.carNum = carNum;
    }

    @Override
    public void onTaskEnd(Response response) {
        TrimDetailResponse detailResponse = (TrimDetailResponse) response;
        CarDetail carDetail = detailResponse.detail;
        if (carNum == 1) {
            activity.carDetail1 = carDetail;
            activity.messageHandler.sendEmptyMessage(3);
        }

        if (carNum == 2) {
            activity.carDetail2 = carDetail;
            activity.messageHandler.sendEmptyMessage(4);
        }
    }
}
