/*
 * Result listener for the delete request; onTaskEnd ignores the response content and sends message
 * 0 to the adapter's OrderHandler, which removes the row and refreshes the list.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.ResultListener;

final class DeleteResponseCallback implements ResultListener {

    final IndentAdapter adapter;

    DeleteResponseCallback(IndentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTaskEnd(Response result) {
        adapter.handler.sendEmptyMessage(0);
    }
}
