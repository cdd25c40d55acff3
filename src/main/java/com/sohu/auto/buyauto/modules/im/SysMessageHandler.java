/*
 * Handler.Callback for SysMessageActivity. Cases 0 and 1 touch the database, while cases 2 and 3
 * only refresh the list or show a toast.
 */
package com.sohu.auto.buyauto.modules.im;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.data.CutPriceMessageHelper;
import com.sohu.auto.buyauto.data.CutPriceObjectHelper;
import com.sohu.auto.buyauto.entitys.CutPriceMessage;
import com.sohu.auto.buyauto.modules.im.cutprice.CutPriceMessageAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.ArrayList;

final class SysMessageHandler implements Handler.Callback {
    final SysMessageActivity activity;

    SysMessageHandler(SysMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            CutPriceObjectHelper.getInstance(activity.context).resetMessCount(
                    activity.cutPriceObject);
            break;
        // Case 1 queries messages by pid, userId and manId, then builds and installs a new adapter
        // rather than updating the old one.
        case 1: {
            ArrayList<CutPriceMessage> items = CutPriceMessageHelper
                    .getInstance(activity.context).queryMessages(
                            activity.cutPriceObject.pid,
                            activity.cutPriceObject.userId,
                            activity.cutPriceObject.manId);
            activity.adapter = new CutPriceMessageAdapter(activity.context,
                    items, activity.voicePlayer, activity,
                    activity.cutPriceObject);
            activity.messageList.setAdapter(activity.adapter);
            activity.messageList.setSelection(activity.adapter.getCount());
            break;
        }
        // Case 2 refreshes the current adapter in place and scrolls to the end.
        case 2:
            activity.adapter.notifyDataSetChanged();
            activity.messageList.setSelection(activity.adapter.getCount());
            break;
        case 3: {
            // msg.obj must be a String.
            ToastUtil.showToast(activity.context, (String) msg.obj);
            break;
        }
        default:
            break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
