/*
 * Pushes the attention screen's loaded data into its views: message 0 fills the car model list
 * from carModels, and message 1 fills the dealer list from dealers. Other codes are ignored.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Handler;
import android.os.Message;

final class AttentionMessageHandler implements Handler.Callback {

    final AttentionActivity activity;

    AttentionMessageHandler(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.carModelListView.setCarModels(activity.carModels);
                break;
            case 1:
                activity.dealerListView.setDealers(activity.dealers);
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
