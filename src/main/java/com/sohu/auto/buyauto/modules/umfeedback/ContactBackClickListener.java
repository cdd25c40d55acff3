/*
 * Closes the contact screen with its slide-out transition when back is tapped. Edits that were not
 * saved are dropped.
 */
package com.sohu.auto.buyauto.modules.umfeedback;

import android.view.View;

final class ContactBackClickListener implements View.OnClickListener {
    final ContactActivity activity;

    ContactBackClickListener(ContactActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.closeWithAnimation();
    }
}
