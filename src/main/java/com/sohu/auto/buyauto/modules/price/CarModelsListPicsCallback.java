/*
 * Turns a picture-list response into handler message 11. It packs the pictures, a start value and
 * the optional category list into a Bundle, and CarModelsListHandler opens the picture viewer from
 * them.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.PicInfo;
import com.sohu.auto.buyauto.protocol.pic.PicListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;

final class CarModelsListPicsCallback implements ResultListener {
    final CarModelsListActivity activity;
    /**
     * This list is the category list from CarModelsListClassCallback; it may be null.
     */
    private final ArrayList classes;

    CarModelsListPicsCallback(CarModelsListActivity activity, ArrayList classes) {
        this.activity = activity;
        this.classes = classes;
    }

    @Override
    public void onTaskEnd(Response resp) {
        PicListResponse response = (PicListResponse) resp;
        ArrayList<PicInfo> picInfos = response.pics;

        // obtainMessage sets the message's target to the activity's handler, and sendMessage later
        // posts it there.
        Message msg = activity.handler.obtainMessage(11);
        Bundle bundle = new Bundle();

        bundle.putSerializable("picInfos", picInfos);
        // The start value is fixed at 20 and is passed unchanged to PicsDetailActivity as the
        // "Start" extra.
        bundle.putInt("Start", 20);
        // The key is written only for a non-null list, so the handler's getSerializable then
        // returns null.
        if (classes != null) {
            bundle.putSerializable("picClasses", classes);
        }
        msg.setData(bundle);

        activity.handler.sendMessage(msg);
    }
}
