/*
 * Drives the complaint screen from two messages. Message 1 carries the loaded option list, which
 * is bound to the list view along with an inflated footer holding the content and contact fields.
 * Message 2 carries the submit status: "0" closes the screen with a thank-you toast, and any other
 * value shows a failure toast. The footer's EditTexts are stored on the activity here, so
 * contentEdit and contactEdit are set only once message 1 has been handled.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.indent.adapter.ContrastOptionAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.ArrayList;

final class ComplainMessageHandler implements Handler.Callback {

    final ComplainActivity activity;

    ComplainMessageHandler(ComplainActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.loadingView.setVisibility(View.GONE);
                // The raw cast is unchecked; ComplainItemClickListener treats each element as a
                // map holding a "flag" entry.
                activity.complaintItems = (ArrayList) msg.obj;
                ContrastOptionAdapter adapter = new ContrastOptionAdapter(
                        activity, activity.complaintItems);
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View footerView = inflater.inflate(
                        R.layout.view_complain_footer, null);
                activity.contentEdit = (EditText) footerView
                        .findViewById(R.id.view_complain_footer_editText1);
                activity.contactEdit = (EditText) footerView
                        .findViewById(R.id.view_complain_footer_editText2);
                // The footer is added before setAdapter, which older ListView versions require for
                // a footer to appear.
                activity.complainListView.addFooterView(footerView);
                activity.complainListView.setFooterDividersEnabled(false);
                activity.complainListView.setAdapter(adapter);
                // The click listener gets this handler, and through its activity field it reaches
                // complaintItems.
                activity.complainListView.setOnItemClickListener(new ComplainItemClickListener(this));
                break;
            case 2:
                // Only the exact status string "0" counts as success.
                if (((String) msg.obj).equals("0")) {
                    activity.finish();
                    ToastUtil.showToast(activity.context, "提交成功，感谢支持！");
                } else {
                    ToastUtil.showToast(activity.context, "提交失败！");
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
