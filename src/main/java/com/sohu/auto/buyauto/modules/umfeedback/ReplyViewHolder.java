/*
 * Holds a reply row's content and date text views so recycled rows skip findViewById.
 */
package com.sohu.auto.buyauto.modules.umfeedback;

import android.widget.TextView;

final class ReplyViewHolder {
    TextView contentText;
    TextView dateText;
    final ReplyListAdapter adapter;

    ReplyViewHolder(ReplyListAdapter adapter){
        this.adapter = adapter;
    }
}
