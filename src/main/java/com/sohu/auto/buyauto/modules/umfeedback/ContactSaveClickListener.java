/*
 * Stores the typed contact text under the "plain" key of the feedback agent's user info, then
 * closes the contact screen.
 */
package com.sohu.auto.buyauto.modules.umfeedback;

import android.view.View;

import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

final class ContactSaveClickListener implements View.OnClickListener {

    final ContactActivity activity;

    ContactSaveClickListener(ContactActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try{
            UserInfo info = activity.feedbackAgent.getUserInfo();
            // A missing user info or contact map is created fresh, so the first save has something
            // to write into.
            if (info == null){
                info = new UserInfo();
            }
            Map contact = info.getContact();
            if (contact == null){
                contact = new HashMap();
            }
            contact.put("plain", activity.contactInput.getEditableText().toString());
            info.setContact(contact);
            activity.feedbackAgent.setUserInfo(info);
        }
        catch (Exception e){
            // Any exception is printed and the screen still closes, so the user sees no sign that
            // the save failed.
            e.printStackTrace();
        }
        activity.closeWithAnimation();
    }
}
