/*
 * Packs a loaded picture list into message 11 for the handler, which opens the picture detail
 * screen. The bundle also holds the car model given at construction and the view's picture
 * classes.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.PicInfo;
import com.sohu.auto.buyauto.protocol.pic.PicListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;

final class BJPicInfosCallback implements ResultListener {

    private final CarModel carModel;

    final SelectCarStyleDetailBJView view;

    BJPicInfosCallback(SelectCarStyleDetailBJView view, CarModel carModel) {
        this.view = view;
        this.carModel = carModel;
    }

    @Override
    public void onTaskEnd(Response response) {
        // The response must be a PicListResponse, or this cast throws.
        ArrayList<PicInfo> picInfos = ((PicListResponse) response).pics;
        Message msg = view.handler.obtainMessage(11);
        Bundle data = new Bundle();
        data.putSerializable("picInfos", picInfos);
        // The start value is always 20 here, and the handler passes it unchanged to the detail
        // activity.
        data.putInt("Start", 20);
        data.putSerializable("carModel", carModel);
        // picClasses is read from the view when the response arrives, not when the request was
        // made.
        data.putSerializable("picClasses", view.picClasses);
        msg.setData(data);
        view.handler.sendMessage(msg);
    }

}
