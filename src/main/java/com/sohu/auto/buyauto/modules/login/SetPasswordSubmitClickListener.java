/*
 * Checks both password fields on submit and sends the password only when they agree; each failure
 * posts what 0 with a message that SetPasswordHandler shows as a toast.
 */
package com.sohu.auto.buyauto.modules.login;

import android.os.Message;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class SetPasswordSubmitClickListener implements View.OnClickListener {
    
    final SetPasswordActivity activity;

    SetPasswordSubmitClickListener(final SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {

        MobclickAgent.onEvent(activity.context, "B_PhoneNoSubmit", "button");
        
        // The trimmed password is stored on the activity before any check, because
        // SetPasswordHandler later reads activity.password for login and saving.
        activity.password = activity.passwordEditText.getText().toString().trim();
        if (activity.password.equals("")) {
            final Message msg = activity.handler.obtainMessage(0, "请填写新的登录密码");
            activity.handler.sendMessage(msg);
            return;
        }

        final String confirm = activity.confirmEditText.getText().toString().trim();
        if (confirm.equals("")) {

            final Message msg = activity.handler.obtainMessage(0, "请再次填写新的登录密码");
            activity.handler.sendMessage(msg);
            return;
        }

        // Comparison is after trimming, so "abc123 " and "abc123" count as equal.
        if (activity.password.equals(confirm)) {
            SetPasswordActivity.sendPassword(activity, activity.password);

        } else {

            final Message msg = activity.handler.obtainMessage(0, "两次输入的密码不一致");
            activity.handler.sendMessage(msg);
        }
    }
}
