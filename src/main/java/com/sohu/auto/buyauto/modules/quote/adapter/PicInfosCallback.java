/*
 * Last link of the picture flow: packs the returned pictures, the model and the class list into
 * message 11. AttentionHandler turns that message into the picture detail screen.
 */
package com.sohu.auto.buyauto.modules.quote.adapter;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.PicInfo;
import com.sohu.auto.buyauto.protocol.pic.PicListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;

final class PicInfosCallback implements ResultListener {

    private final CarModel model;
    private final ArrayList picClasses;
    final AttentionAdapter owner;

    PicInfosCallback(AttentionAdapter owner, CarModel model, ArrayList picClasses) {
        this.owner = owner;
        this.model = model;
        this.picClasses = picClasses;
    }

    @Override
    public final void onTaskEnd(Response response) {
        PicListResponse picListResponse = (PicListResponse) response;
        ArrayList<PicInfo> pics = picListResponse.pics;
        // 进入图片模块
        Message msg = owner.handler.obtainMessage(11);
        Bundle b = new Bundle();
        b.putSerializable("picInfos", pics);
        // Start is fixed at 20 for this flow and is passed through unchanged as the Start extra.
        b.putInt("Start", 20);
        b.putSerializable("carModel", model);
        // Added only when present; AttentionHandler likewise copies it to the intent only when it
        // is not null.
        if (picClasses != null) {
            b.putSerializable("picClasses", picClasses);
        }
        msg.setData(b);
        owner.handler.sendMessage(msg);
    }
}
