/*
 * Delivers a page switch from the view flow to CarModelsListActivity's handler once the delay
 * scheduled by CarModelsListViewFlowListener has passed. The page view travels as msg.obj and the
 * page index as the "position" extra. The handler's case 0 turns these into a
 * CarModelViewUpdateTask.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class CarModelsListPositionRunnable implements Runnable {
    final CarModelsListViewFlowListener parent;
    private final int position;
    private final View view;

    CarModelsListPositionRunnable(CarModelsListViewFlowListener listener, View view, int position) {
        parent = listener;
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        // The runnable runs on the activity's scheduler, not the handler's thread, so it only
        // builds and posts a message; the view work happens when the handler processes it.
        synchronized (parent.activity) {
            System.out.println("onSwitched");
            // obtainMessage(0, view) sets what = 0 and obj = view, the two fields that the
            // handler's case 0 reads.
            Message msg = parent.activity.handler.obtainMessage(0, view);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            msg.setData(bundle);
            parent.activity.handler.sendMessage(msg);
        }
    }
}
