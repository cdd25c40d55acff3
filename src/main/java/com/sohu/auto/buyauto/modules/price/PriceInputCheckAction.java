/*
 * Action for a CarBidOrderMessageHandler message. When the text matches one of four fixed price
 * prompts, it starts a DelayedMessageRunnable, which posts code 12 after 500 ms.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;

final class PriceInputCheckAction extends ActivityAction {

    /**
     * Package-visible so DelayedMessageRunnable can reach the activity's handler through it.
     */
    final CarBidOrderMessageHandler owner;
    private final String message;

    PriceInputCheckAction(CarBidOrderMessageHandler carBidOrderMessageHandler, String message) {
        owner = carBidOrderMessageHandler;
        this.message = message;
    }

    @Override
    public final void onAction() {
        if ("请输入您期望的购车价格。".equals(message) || "请正确输入购车价格。".equals(message)
                || "您的出价过低，请试试更高价格。".equals(message) || "您的出价过高，请适当降低出价。".equals(message)) {
            new Thread(new DelayedMessageRunnable(this)).start();
        }
    }
}
