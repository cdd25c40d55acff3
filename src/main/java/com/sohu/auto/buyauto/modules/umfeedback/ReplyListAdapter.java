/*
 * Draws the conversation's replies as chat bubbles. The reply list is read from the activity's
 * conversation on every call instead of being copied, so each redraw shows the list as it stands
 * now. Developer replies are aligned left with the left bubble, user replies right with the right
 * bubble, and each shows its time down to the second.
 */
package com.sohu.auto.buyauto.modules.umfeedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;
import java.util.List;

final class ReplyListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    final ConversationActivity activity;

    public ReplyListAdapter(ConversationActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        List<Reply> replyList = activity.conversation.getReplyList();
        // A null reply list gives zero rows. getItem and getView do not check for null themselves.
        return replyList == null ? 0 : replyList.size();

    }

    public final Object getItem(int position) {
        return activity.conversation.getReplyList().get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        ReplyViewHolder holder;
        // A new row inflates the layout once and keeps its two text views in a holder stored as
        // the tag. A recycled row gets that holder back from its tag and skips the lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.umeng_fb_list_item, null);
            holder = new ReplyViewHolder(this);
            holder.dateText = (TextView) view
                    .findViewById(R.id.umeng_fb_reply_date);

            holder.contentText = (TextView) view
                    .findViewById(R.id.umeng_fb_reply_content);
            view.setTag(holder);
        } else {
            holder = (ReplyViewHolder) view.getTag();
        }
        Reply reply = (activity.conversation.getReplyList()).get(position);
        // New layout params are built on every bind, so a recycled row does not carry over the
        // alignment rule from the reply it showed before.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (reply instanceof DevReply) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            holder.contentText.setLayoutParams(layoutParams);
            holder.contentText
                    .setBackgroundResource(R.drawable.umeng_fb_reply_left_bg);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.contentText.setLayoutParams(layoutParams);
            holder.contentText
                    .setBackgroundResource(R.drawable.umeng_fb_reply_right_bg);
        }
        // The pattern gives a four-digit year, then month and day, and time on a 24-hour clock,
        // with zero-padded fields.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.dateText.setText(fmt.format(reply.getDatetime()));
        holder.contentText.setText(reply.getContent());
        return view;
    }
}
