/*
 * Result listener for a dealer-list request. It packs the car-model detail and the parsed dealer
 * list into a bundle on message 12 and posts it to the tree adapter's handler, which opens the car
 * model screen with them.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.protocol.dealer.DealerListParser;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class DealerListResponseListener implements ResultListener {

    final TreeViewAdapter adapter;

    private final CarModelDetail detail;

    DealerListResponseListener(TreeViewAdapter adapter, CarModelDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final void onTaskEnd(Response response) {

        Message msg = adapter.expandHandler
                .obtainMessage(12);
        // The cast requires the response to be a DealerListParser; any other type throws
        // ClassCastException.
        DealerListParser parser = (DealerListParser) response;
        Bundle data = new Bundle();
        data.putSerializable("carModelDetail", detail);
        data.putSerializable("dealers", parser.dealers);
        msg.setData(data);

        adapter.expandHandler.sendMessage(msg);
    }
}
