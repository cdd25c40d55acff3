/*
 * Second step of opening the picture viewer: packs the fetched pictures, the car model and the
 * optional class list into a Bundle on message 11. CarStyleMessageHandler unpacks that Bundle to
 * start PicsDetailActivity, so the keys used here must match the ones read there.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.PicInfo;
import com.sohu.auto.buyauto.protocol.pic.PicListResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

import java.util.ArrayList;

final class CarStylePicInfoCallback implements ResultListener {
  CarStylePicInfoCallback(CarStyleActivity activity, CarModel carModel, ArrayList picClasses) {
    this.activity = activity;
    this.carModel = carModel;
    this.picClasses = picClasses;
  }

  public final void onTaskEnd(Response response) {
    final PicListResponse picListResponse = (PicListResponse)response;
    ArrayList<PicInfo> picInfos = picListResponse.pics;
    Message message = activity.handler.obtainMessage(11);
    Bundle bundle = new Bundle();
    bundle.putSerializable("picInfos", picInfos);
    // Start is fixed at 20 for every result and is passed on as the Start extra.
    bundle.putInt("Start", 20);
    bundle.putSerializable("carModel", carModel);
    // A null class list is left out of the Bundle, so the handler reads null for it and omits that
    // extra.
    if(picClasses != null) {
      bundle.putSerializable("picClasses", picClasses);
    }
    message.setData(bundle);
    activity.handler.sendMessage(message);
  }

  final CarStyleActivity activity;
  private final CarModel carModel;
  private final ArrayList picClasses;
}
