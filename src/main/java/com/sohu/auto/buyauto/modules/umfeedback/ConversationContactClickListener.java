/*
 * Opens the contact screen from the conversation's contact entry, with it sliding in from the
 * right.
 */
package com.sohu.auto.buyauto.modules.umfeedback;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.sohu.auto.buyauto.R;

final class ConversationContactClickListener implements View.OnClickListener {
    final ConversationActivity activity;

    ConversationContactClickListener(ConversationActivity activity){
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    public final void onClick(View v){
        Intent intent = new Intent();
        intent.setClass(activity, ContactActivity.class);
        activity.startActivity(intent);
        // The transition is applied right after startActivity so it covers this launch. DONUT and
        // earlier skip it, as in closeWithAnimation, whose slide runs the other way.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT)
            activity.overridePendingTransition(R.anim.umeng_fb_slide_in_from_right, R.anim.umeng_fb_slide_out_from_left);
    }
}
