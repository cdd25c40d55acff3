package com.sohu.auto.buyauto.modules.im;

import com.sohu.auto.buyauto.data.CutPriceMessageHelper;
import com.sohu.auto.buyauto.data.CutPriceObjectHelper;
import com.sohu.auto.buyauto.entitys.CutPriceMessage;
import com.sohu.auto.buyauto.protocol.cutprice.MessageResult;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

/**
 * The sent message takes the server's id and time, is stored with the conversation, and the list
 * is reloaded (1) before the input is cleared (2).
 */
final class SendAcceptUploadListener implements ResultListener {
    final SendAcceptRecordActivity activity;
    private final CutPriceMessage message;

    SendAcceptUploadListener(SendAcceptRecordActivity activity, CutPriceMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onTaskEnd(Response response) {
        MessageResult result = (MessageResult) response;
        message.curId = result.currentId;
        if (result.cutPriceTime != null) {
            message.cutPriceTime = result.cutPriceTime;
        }
        CutPriceMessageHelper.getInstance(activity.context).saveMessage(message);
        // A conversation started here is kept locally from its first message on, with the style of
        // its quote, so the message list and the quote screen find it.
        CutPriceObjectHelper objectHelper = CutPriceObjectHelper.getInstance(activity.context);
        if (objectHelper.findObject(message.pid, message.userId, message.manId) == null) {
            activity.cutPriceObject.carStyleId = activity.order.carStyleId;
            activity.cutPriceObject.message = message.content;
            activity.cutPriceObject.messType = message.messType;
            activity.cutPriceObject.cutPriceTime = message.cutPriceTime;
            objectHelper.saveObject(activity.cutPriceObject);
        }
        activity.handler.sendEmptyMessage(1);
        activity.handler.sendEmptyMessage(2);
    }
}
