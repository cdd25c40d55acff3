/*
 * Quick-reply list handler that sends the tapped list item as a chat message.
 */
package com.sohu.auto.buyauto.modules.im;

import android.view.View;
import android.widget.AdapterView;

final class SendAcceptItemClickListener implements AdapterView.OnItemClickListener {
    final SendAcceptRecordActivity activity;

    SendAcceptItemClickListener(SendAcceptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The adapter's items must be Strings, otherwise this cast throws.
        String content = (String) parent.getItemAtPosition(position);
        activity.sendChatMessage(content, "", 0, 0);
    }
}
