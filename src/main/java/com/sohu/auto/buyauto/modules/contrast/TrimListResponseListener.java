package com.sohu.auto.buyauto.modules.contrast;

import com.sohu.auto.buyauto.entitys.CarTrimmDetail;
import com.sohu.auto.buyauto.protocol.quote.TrimDetailResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

import java.util.ArrayList;

/**
 * Stores a trim detail response in slot 1 or 2 by carNum. Slot 1 posts message 4 to load the
 * second car. Slot 2 posts 2 to build the parameters, so the loads run one after another. Any
 * other carNum drops the response.
 */
final class TrimListResponseListener implements ResultListener {

    private final int carNum;
    
    final CarContrastActivity activity;

    TrimListResponseListener(CarContrastActivity activity, int carNum) {
        this.activity = activity;
        this.carNum = carNum;
    }

    @Override
    public void onTaskEnd(Response response) {
        TrimDetailResponse trimDetailResponse = (TrimDetailResponse) response;
        ArrayList<CarTrimmDetail> carTrimmDetails = trimDetailResponse.details;
        if (carNum == 1) {
            activity.carTrimmDetails1 = carTrimmDetails;
            activity.handler.sendEmptyMessage(4);
        }

        if (carNum == 2) {
            activity.carTrimmDetails2 = carTrimmDetails;
            activity.handler.sendEmptyMessage(2);
        }
    }

}
