/*
 * Receives the picture list for a car model and hands it to the activity's handler as message 11,
 * which opens the picture detail screen. The pictures, the car model given at construction, the
 * activity's current picClasses and a start value all go into a Bundle. They go in a Bundle
 * because the handler reads each of them from msg.getData().
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.PicInfo;
import com.sohu.auto.buyauto.protocol.pic.PicListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;

final class CarStyleDetailPicInfoCallback implements ResultListener
{
	final SelectCarStyleDetailActivity activity;

	private final CarModel carModel;

	CarStyleDetailPicInfoCallback(SelectCarStyleDetailActivity activity, CarModel carModel)
	{
		this.activity = activity;
		this.carModel = carModel;
	}

	@Override
	public final void onTaskEnd(Response response)
	{
		PicListResponse picListResponse = (PicListResponse) response;
		ArrayList<PicInfo> picInfos = picListResponse.pics;
		Message msg = this.activity.handler.obtainMessage(11);
		Bundle bundle = new Bundle();
		bundle.putSerializable("picInfos", picInfos);
		// Start is fixed at 20 here, and the handler copies it unchanged into the picture screen's
		// intent.
		bundle.putInt("Start", 20);
		bundle.putSerializable("carModel", this.carModel);
		// picClasses is read when the response arrives and may be null. The handler then omits
		// that extra.
		bundle.putSerializable("picClasses", this.activity.picClasses);
		msg.setData(bundle);
		this.activity.handler.sendMessage(msg);
	}
}
