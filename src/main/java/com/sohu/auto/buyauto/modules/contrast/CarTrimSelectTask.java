package com.sohu.auto.buyauto.modules.contrast;

/**
 * Posts message 9 with the tapped position, so the handler scrolls the tree to that group.
 */
final class CarTrimSelectTask implements Runnable {

    final CarTrimItemClickListener listener;

    private final int position;

    CarTrimSelectTask(CarTrimItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        listener.activity.handler.sendMessage(listener.activity.handler.obtainMessage(9, position));
    }
}
