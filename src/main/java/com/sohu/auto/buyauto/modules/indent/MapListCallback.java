/*
 * Takes the translated coordinates from the response, copies the list, and posts it as message 4
 * to the dealer activity's handler, where the first entry becomes the map marker.
 */
package com.sohu.auto.buyauto.modules.indent;

import com.sohu.auto.buyauto.entitys.Address;
import com.sohu.auto.buyauto.protocol.map.TranslateResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

import java.util.ArrayList;
import java.util.List;

final class MapListCallback implements ResultListener {
    final DealerMessageHandler handler;

    MapListCallback(DealerMessageHandler handler) {
        this.handler = handler;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onTaskEnd(Response response) {
        List<Address> addresses = new ArrayList<Address>();
        TranslateResponse coordResponse = (TranslateResponse) response;
        // clone hands message 4 its own shallow copy of the list; the cast requires the response's
        // addresses to be an ArrayList.
        addresses = (List<Address>) ((ArrayList<Address>) coordResponse.addresses).clone();
        handler.activity.handler.obtainMessage(4, addresses).sendToTarget();
    }
}
