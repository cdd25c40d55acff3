/*
 * Runs once the dealer map is ready and turns the dealer's coordinate string into message 2, which
 * carries "lon" and "lat" doubles in its bundle. A null or empty coordinate posts message 5 with
 * the no-location toast text instead.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Message;

final class MapLoadedRunnable implements Runnable {

    final DealerMessageHandler handler;

    MapLoadedRunnable(DealerMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        System.out.println("地图加载完成");
        // The null check comes first; the empty-string test puts the literal on the left, so it
        // holds even for a null value.
        if (handler.activity.dealer.coordinate == null || "".equals(handler.activity.dealer.coordinate)) {
            handler.activity.handler.sendMessage(handler.activity
                    .handler.obtainMessage(5, "经销商没有提供位置信息"));
        } else {
            // The coordinate is "lon,lat", such as "116.3,39.9", sent for translation (message 2). A
            // missing part or a non-number lands in the catch and shows the same toast.
            try {
                String[] location = handler.activity.dealer.coordinate.split(",");
                double lon = Double.parseDouble(location[0]);
                double lat = Double.parseDouble(location[1]);
                Message msg = handler.activity.handler.obtainMessage(2);
                // getData creates the bundle when the message has none, so these puts land on the
                // message that is sent.
                msg.getData().putDouble("lon", lon);
                msg.getData().putDouble("lat", lat);
                handler.activity.handler.sendMessage(msg);
            } catch (Exception e) {
                handler.activity.handler.sendMessage(handler.activity.handler
                        .obtainMessage(5, "经销商没有提供位置信息"));
                // The trace is printed after the toast message is queued, so the user sees the
                // same message in the parse-failure case as in the empty case.
                e.printStackTrace();
            }
        }
    }
}
