/*
 * Receives the answer to one picture-page request and passes the list on to the activity's handler
 * as message 0, under the key "picInfos". PicsMessageHandler then hands that list to
 * appendPicInfos. Before sending, the callback moves the activity's startPosition forward from the
 * offset this request used, by a fixed page size of 20.
 */
package com.sohu.auto.buyauto.modules.pic;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.PicInfo;
import com.sohu.auto.buyauto.protocol.pic.PicListResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

import java.util.ArrayList;

final class PicInfosCallback implements ResultListener {
    private final int pageSize;

    private final int requestStart;

    final PicsDetailActivity activity;

    PicInfosCallback(PicsDetailActivity activity, int startPosition) {
        this.activity = activity;
        this.pageSize = 20;
        this.requestStart = startPosition;
    }

    @Override
    public void onTaskEnd(Response result) {

        // For example, a request made at offset 20 sets startPosition to 40, however many pictures
        // the response actually holds.
        activity.startPosition = requestStart + pageSize;
        PicListResponse picResult = (PicListResponse) result;
        ArrayList<PicInfo> resultPicInfo = picResult.pics;
        Message msg = activity.messageHandler.obtainMessage(0);
        Bundle data = new Bundle();
        data.putSerializable("picInfos", resultPicInfo);
        msg.setData(data);
        // The list travels through the handler, so the adapters are changed on the handler's
        // thread and not on the thread that delivers this result.
        activity.messageHandler.sendMessage(msg);
    }
}
