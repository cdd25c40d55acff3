/*
 * Login-screen click handler that records the analytics event B_ForgotPassword with the Umeng
 * agent, then opens ForgetPasswordActivity as a plain start with no extras and no result expected.
 */
package com.sohu.auto.buyauto.modules.login;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ForgotPasswordClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        MobclickAgent.onEvent(activity.context, "B_ForgotPassword", "button");

        final Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        activity.startActivity(intent);
    }
}
