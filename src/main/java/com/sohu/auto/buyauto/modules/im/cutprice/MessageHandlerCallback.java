/*
 * Plays a downloaded voice clip on the adapter handler's thread, using the path DownloadCallback
 * last left in currentSoundPath. Returning false lets Handler go on to its own handleMessage.
 */
package com.sohu.auto.buyauto.modules.im.cutprice;

import android.os.Handler;
import android.os.Message;

final class MessageHandlerCallback implements Handler.Callback {
    final CutPriceMessageAdapter adapter;

    MessageHandlerCallback(CutPriceMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A sound file finished downloading; play it on the main thread.
                this.adapter.player.play(this.adapter.currentSoundPath);
                break;
        }
        return false;
    }
}
