package com.sohu.auto.buyauto.modules.price;

import android.os.Message;

/**
 * 地图加载完成后，按经销商坐标定位地图
 */
final class MapLoadedRunnable implements Runnable {
    final MapMessageHandler messageHandler;

    MapLoadedRunnable(MapMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    @Override
    public final void run() {
        System.out.println("地图加载完成");
        // Null and empty coordinates both post message 5 with the no-location text and skip
        // centering.
        if (messageHandler.activity.coordinate == null
                || "".equals(messageHandler.activity.coordinate)) {
            messageHandler.activity.handler.sendMessage(messageHandler.activity.handler
                    .obtainMessage(5, "经销商没有提供位置信息"));
            return;
        }

        try {

            // Expects "x,y". For example, "116.3,39.9" gives x 116.3 and y 39.9, sent as lon and lat
            // for translation (message 2). A missing part or a non-number lands in the catch and
            // shows the same text.
            String[] locStrings = messageHandler.activity.coordinate.split(",");
            double x = Double.parseDouble(locStrings[0]);
            double y = Double.parseDouble(locStrings[1]);
            Message msg = messageHandler.activity.handler.obtainMessage(2);
            msg.getData().putDouble("lon", x);
            msg.getData().putDouble("lat", y);
            messageHandler.activity.handler.sendMessage(msg);
        } catch (Exception e) {
            messageHandler.activity.handler.sendMessage(messageHandler.activity.handler
                    .obtainMessage(5, "经销商没有提供位置信息"));
            e.printStackTrace();
        }
    }
}
