/*
 * Ends a voice-clip download. When the request ends, it stores the saved file's path in the
 * adapter and posts a what-0 message carrying the row position to the adapter's handler. The
 * handler's callback then plays that path on the handler's thread.
 */
package com.sohu.auto.buyauto.modules.im.cutprice;

import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class DownloadCallback implements ResultListener {
    final CutPriceMessageAdapter adapter;
    private final String soundPath;
    private final int position;

    DownloadCallback(CutPriceMessageAdapter adapter, String soundPath, int position) {
        this.adapter = adapter;
        this.soundPath = soundPath;
        this.position = position;
    }

    @Override
    public void onTaskEnd(Response response) {
        this.adapter.currentSoundPath = this.soundPath;
        this.adapter.handler.sendMessage(this.adapter.handler.obtainMessage(0, this.position));
    }
}
