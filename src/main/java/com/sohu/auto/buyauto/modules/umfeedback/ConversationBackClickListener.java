/*
 * Finishes the conversation screen when the title bar's back button is tapped. It uses the default
 * transition, not the slide the contact screen uses.
 */
package com.sohu.auto.buyauto.modules.umfeedback;

import android.view.View;

final class ConversationBackClickListener implements View.OnClickListener {
    final ConversationActivity activity;

    ConversationBackClickListener(ConversationActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        activity.finish();
    }

}
