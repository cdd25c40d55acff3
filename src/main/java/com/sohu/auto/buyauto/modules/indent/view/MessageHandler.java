/*
 * Handler callback for CarModelListView: message 0 shows its String obj as a toast in the view's
 * context; other codes do nothing.
 */
package com.sohu.auto.buyauto.modules.indent.view;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

final class MessageHandler implements Handler.Callback {

    final CarModelListView view;

    MessageHandler(CarModelListView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ToastUtil.showToast(view.context, (String) msg.obj);
                break;
            default:
                break;
        }
        // Returning false lets Handler also run its own handleMessage, which is empty for a plain
        // Handler.
        return false;
    }

}
