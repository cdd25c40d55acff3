/*
 * Handler.Callback that runs SendAcceptRecordActivity's UI and data steps on the handler's thread.
 * Each what code posted by callbacks or timers maps to one step, and msg.obj is read only by cases
 * 3 and 5.
 */
package com.sohu.auto.buyauto.modules.im;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.data.CutPriceObjectHelper;
import com.sohu.auto.buyauto.entitys.AgencyerDetail;
import com.sohu.auto.buyauto.util.ToastUtil;

final class SendAcceptMessageHandler implements Handler.Callback {
    final SendAcceptRecordActivity activity;

    SendAcceptMessageHandler(SendAcceptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        // Case 0 resets the unread count stored for the cutPriceObject.
        case 0:
            CutPriceObjectHelper.getInstance(activity.context).resetMessCount(
                    activity.cutPriceObject);
            break;
        case 1:
            activity.reloadMessages();
            break;
        // Case 2 follows a sent message: it refreshes the list, scrolls to the last row and
        // empties the input box.
        case 2:
            activity.popup.dismiss();
            activity.adapter.notifyDataSetChanged();
            activity.messageList.setSelection(activity.adapter.getCount());
            activity.inputEdit.setText("");
            break;
        // Case 3 takes its toast text from msg.obj as a String, then refreshes the screen through
        // refreshAfterResult.
        case 3: {
            ToastUtil.showToast(activity.context, (String) msg.obj);
            activity.refreshAfterResult();
            break;
        }
        // Posted by SendAcceptDelayTask to hide the hint.
        case 4:
            activity.hintView.setVisibility(View.GONE);
            break;
        // msg.obj must be an AgencyerDetail; it is forwarded to AgencyerDetailActivity together
        // with the current cutPriceObject.
        case 5:
            AgencyerDetail detail = ((AgencyerDetail) msg.obj);
            Intent intent = new Intent(activity, AgencyerDetailActivity.class);
            intent.putExtra("agencyerDetail", detail);
            intent.putExtra("cutPriceObject", activity.cutPriceObject);
            activity.startActivity(intent);
            break;
        default:
            break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
