/*
 * Lets the user view and edit the contact details kept by the feedback agent. onCreate loads the
 * stored "plain" contact into the input and shows when it was last saved. If nothing is stored, it
 * focuses the input and opens the keyboard. The back and save listeners hold this activity and
 * read its package-visible contactInput and feedbackAgent, and both leave through
 * closeWithAnimation.
 */
package com.sohu.auto.buyauto.modules.umfeedback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ContactActivity extends Activity {
    private ImageView backButton;
    private TextView saveButton;
    EditText contactInput;
    private TextView updateTimeText;
    FeedbackAgent feedbackAgent;

    @SuppressLint("NewApi")
    final void closeWithAnimation(){
        finish();
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT){
            overridePendingTransition(R.anim.umeng_fb_slide_in_from_left, R.anim.umeng_fb_slide_out_from_right);
        }
    }

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.umeng_fb_activity_contact);

        feedbackAgent = new FeedbackAgent(this);

        this.backButton = ((ImageView)findViewById(R.id.umeng_fb_back));
        this.saveButton = ((TextView)findViewById(R.id.umeng_fb_save));
        this.contactInput = ((EditText)findViewById(R.id.umeng_fb_contact_info));
        this.updateTimeText = ((TextView)findViewById(R.id.umeng_fb_contact_update_at));

        // If the user info or the contact map is null, a NullPointerException is thrown, caught
        // and printed. The input then stays empty and the update line keeps its layout default.
        // The button listeners below are still attached.
        try{
            UserInfo info = feedbackAgent.getUserInfo();
            String plain = (String)info.getContact().get("plain");
            this.contactInput.setText(plain);
            long time = this.feedbackAgent.getUserInfoLastUpdateAt();
            // A last-update time of 0 or less means the contact was never saved, so the line is
            // hidden.
            if (time > 0L){
                Date date = new Date(time);
                String prefix = getResources().getString(R.string.umeng_fb_contact_update_at);
                // The resource prefix is followed by the date and time in the default locale's
                // default format.
                this.updateTimeText.setText(prefix + SimpleDateFormat.getDateTimeInstance().format(date));
                this.updateTimeText.setVisibility(View.VISIBLE);
            }else{
                this.updateTimeText.setVisibility(View.GONE);
            }
            // With no stored contact, the field takes focus and the keyboard is shown.
            if (plain == null ||"".equals(plain)){
                this.contactInput.requestFocus();
                // SHOW_FORCED opens the keyboard for the field that just took focus.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
        catch (NullPointerException e1){
            e1.printStackTrace();
        }

        this.backButton.setOnClickListener(new ContactBackClickListener(this));

        this.saveButton.setOnClickListener(new ContactSaveClickListener(this));
    }
}
