/*
 * Receives the picture-category list for a car model and at once requests pictures for the first
 * category. It passes the full category list along so the picture callback can hand it to the
 * picture viewer.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.entitys.PicClass;
import com.sohu.auto.buyauto.protocol.pic.PicTypeResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;

final class CarModelsListClassCallback implements ResultListener {
    final CarModelsListActivity activity;

    CarModelsListClassCallback(CarModelsListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTaskEnd(Response resp) {
        PicTypeResponse response = (PicTypeResponse) resp;
        ArrayList<PicClass> classes = response.picClasses;
        // The response must contain at least one class; with an empty list, get(0) throws
        // IndexOutOfBoundsException before any picture request is made.
        CarModelsListActivity.requestPicList(activity, String.valueOf(classes.get(0).id), classes);
    }
}
