/*
 * Handles the recommended-models screen's messages; only code 0 is acted on, toasting the string
 * carried as the message object.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * <p>
 * 
 * <pre>
 * Title:推荐车型消息处理
 * </pre>
 * 
 *         </p>
 */
final class RecommendCarModelsMessageHandler implements Handler.Callback {
    final RecommendCarModelsActivity activity;

    RecommendCarModelsMessageHandler(RecommendCarModelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            ToastUtil.showToast(activity.context, (String) msg.obj);
            break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
