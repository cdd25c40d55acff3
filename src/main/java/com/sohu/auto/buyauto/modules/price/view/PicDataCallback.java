/*
 * Stores picture classes and the total count on the view, then refreshes the count label and, on a
 * first load that found classes, opens the picture details.
 */
package com.sohu.auto.buyauto.modules.price.view;

import com.sohu.auto.buyauto.protocol.pic.PicTypeResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class PicDataCallback implements ResultListener {

    final SelectCarStyleDetailView view;

    private final boolean append;

    PicDataCallback(SelectCarStyleDetailView view, boolean append) {
        this.view = view;
        this.append = append;
    }

    @Override
    public void onTaskEnd(Response response) {
        view.picClasses = ((PicTypeResponse) response).picClasses;
        // picCount receives the total picture count, which message 10 shows as the label text.
        view.picCount = ((PicTypeResponse) response).totalCount;
        // An append only refreshes the count label through message 10.
        if (append) {
            view.handler.sendEmptyMessage(10);
        } else {
            // A first load with no classes shows a "no pictures" toast through message 6 and opens
            // nothing.
            if (view.picClasses == null || view.picClasses.size() == 0) {
                view.handler.sendMessage(view.handler.obtainMessage(
                        6, "该车暂无图片"));
            } else {
                // Message 10 is sent before openPicsDetail, which can then read the classes stored
                // above.
                view.handler.sendEmptyMessage(10);
                view.openPicsDetail();
            }
        }
    }
}
