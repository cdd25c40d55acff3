/*
 * First step of opening the picture viewer: it receives the picture classes for a car model. When
 * there is at least one class, it requests the picture list of the first class and passes the
 * classes and the model along, so that CarStylePicInfoCallback can forward them.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.PicClass;
import com.sohu.auto.buyauto.protocol.pic.PicTypeResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

import java.util.ArrayList;

final class CarStylePicClassCallback implements ResultListener {
  CarStylePicClassCallback(CarStyleActivity activity, CarModel carModel) {
    this.activity = activity;
    this.carModel = carModel;
  }

  public final void onTaskEnd(Response response) {
    final PicTypeResponse picTypeResponse = (PicTypeResponse)response;
    ArrayList<PicClass> picClasses = picTypeResponse.picClasses;
    // An empty class list stops here and shows a toast through message 6.
    if (picClasses.isEmpty()) {
      activity.handler.sendMessage(activity.handler.obtainMessage(6, "该车暂无图片"));
      return;
    }
    activity.requestPicList(String.valueOf(picClasses.get(0).id), picClasses, carModel);
  }

  final CarStyleActivity activity;
  private final CarModel carModel;
}
