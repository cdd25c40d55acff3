/*
 * Second link of the picture flow: takes the picture classes returned for a car type and requests
 * the pictures of the first class, passing the whole class list along.
 */
package com.sohu.auto.buyauto.modules.quote.adapter;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.PicClass;
import com.sohu.auto.buyauto.protocol.pic.PicTypeResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;

final class ModelPicsCallback implements ResultListener {

    private final CarModel model;
    final AttentionAdapter owner;

    ModelPicsCallback(AttentionAdapter owner, CarModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onTaskEnd(Response resp) {
        PicTypeResponse response = (PicTypeResponse) resp;
        ArrayList<PicClass> picClasses = response.picClasses;
        // Needs at least one class, because get(0) throws on an empty list. The class id is turned
        // into a String before the next request.
        String classId = new StringBuilder(String.valueOf(picClasses.get(0).id)).toString();
        owner.requestPicInfos(classId, picClasses, model);
    }
}
