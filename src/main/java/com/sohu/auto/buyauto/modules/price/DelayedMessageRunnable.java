/*
 * Runs on its own thread. It waits 500 ms, then posts code 12 to CarBidOrderActivity's handler,
 * reached through the owning action's handler. An interrupt during the wait skips the post.
 */
package com.sohu.auto.buyauto.modules.price;

import java.util.concurrent.TimeUnit;

final class DelayedMessageRunnable implements Runnable {

    private final PriceInputCheckAction action;

    DelayedMessageRunnable(PriceInputCheckAction priceInputCheckAction) {
        action = priceInputCheckAction;
    }

    public final void run() {
        try {
            TimeUnit.MILLISECONDS.sleep(500);
            action.owner.activity.handler.sendEmptyMessage(12);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
