/*
 * Validates the typed phone number before requesting a verification code: each failed check posts
 * what 0 with a message, which RegisterHandler shows as a toast, and stops; a number that passes
 * goes to RegisterActivity.getVerify.
 */
package com.sohu.auto.buyauto.modules.login;

import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.umeng.analytics.MobclickAgent;

final class PhoneSubmitClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    PhoneSubmitClickListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        MobclickAgent.onEvent(activity.context, "B_PhoneNoSubmit", "button");

        final String phoneNumberText = activity.phoneEditText.getText().toString();
        if (phoneNumberText.equals("")) {

            final Message msg = activity.handler.obtainMessage(0, "请填写手机号");
            activity.handler.sendMessage(msg);
            return;
        }

        if (phoneNumberText.length() < 11) {
            final Message msg = activity.handler.obtainMessage(0,
                    activity.getStringRes(R.string.login_username_error));
            activity.handler.sendMessage(msg);
            return;
        }

        // matches needs the whole string: a 1, then 3, 4, 5 or 8, then nine digits, so 13812345678
        // passes while 17012345678 or a 12-digit entry fails here.
        if (!phoneNumberText.matches("1[3458]\\d{9}")) {
            final Message msg = activity.handler.obtainMessage(0, "请输入正确的手机号！");
            activity.handler.sendMessage(msg);

            return;
        }

        RegisterActivity.getVerify(activity, phoneNumberText);
    }
}
