/*
 * Callback for the activity's Handler. Message 0 carries a page of PicInfo under "picInfos", which
 * is appended to both adapters. Message 1 refreshes the thumbnail highlight. Returning false lets
 * the Handler's own handleMessage run afterwards as well.
 */
package com.sohu.auto.buyauto.modules.pic;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.PicInfo;

import java.util.List;

final class PicsMessageHandler implements Handler.Callback {
    final PicsDetailActivity activity;

    PicsMessageHandler(PicsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // A null list, from a missing key or a null pics field, is allowed; appendPicInfos
                // then only notifies the adapters.
                List<PicInfo> picInfoList = (List<PicInfo>) message.getData()
                        .getSerializable("picInfos");
                activity.appendPicInfos(picInfoList);
                break;
            case 1:
                activity.updateSelection();
                break;
            default:
                break;
        }
        return false;
    }
}
