package com.sohu.auto.buyauto.modules.price.view;

import com.sohu.auto.buyauto.protocol.pic.PicTypeResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class BJPicClassCallback implements ResultListener {

    final SelectCarStyleDetailBJView view;

    private final boolean append;

    BJPicClassCallback(SelectCarStyleDetailBJView view, boolean append) {
        this.view = view;
        this.append = append;
    }

    /**
     * Stores the picture classes and total count on the view first, so the handler and loadQuotes
     * read the new values.
     */
    @Override
    public void onTaskEnd(Response response) {
        view.picClasses = ((PicTypeResponse) response).picClasses;
        view.picCount = ((PicTypeResponse) response).totalCount;
        // Appending only refreshes the count. A first load with no classes posts message 6 instead
        // of reloading the quotes.
        if (append) {
            view.handler.sendEmptyMessage(10);
        } else {
            if (view.picClasses == null || view.picClasses.size() == 0) {
                view.handler.sendMessage(view.handler.obtainMessage(6, "暂无车型图片"));
            } else {
                view.handler.sendEmptyMessage(10);
                view.loadQuotes();
            }
        }
    }
}
