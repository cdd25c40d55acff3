/*
 * Handles taps on the car image of SelectCarStyleDetailBJView. It either fetches the picture
 * classes again, or requests the picture list of the first class for this car model and passes the
 * reply, with a CarModel built from the detail's id and name, to BJPicInfosCallback.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.view.View;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.protocol.pic.PicListRequest;
import com.sohu.auto.framework.network.RequestManager;

final class BJCarSelectClickListener implements View.OnClickListener {
    final SelectCarStyleDetailBJView view;

    BJCarSelectClickListener(SelectCarStyleDetailBJView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // A null list and an empty list both mean the classes are not loaded yet, so the tap
        // starts a fetch instead of opening pictures; get(0) below runs only when at least one
        // class is present.
        if (view.picClasses == null || view.picClasses.size() <= 0) {
            view.loadPicClasses(false);
        } else {
            CarModel carModel = new CarModel();
            carModel.id = view.carModelDetail.carModelId;
            carModel.name = view.carModelDetail.carModelName;
            PicListRequest request = new PicListRequest(view.carModelDetail.carModelId, new StringBuilder(String.valueOf(view.picClasses.get(0).id)).toString(), 0);
            BJPicInfosCallback listener = new BJPicInfosCallback(view, carModel);
            RequestManager.getInstance().submit(request, listener);
        }
    }
}
