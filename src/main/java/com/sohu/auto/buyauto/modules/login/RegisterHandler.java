/*
 * Handler callback for the register screen: what 0 dismisses the loading indicator and toasts the
 * String in msg.obj, and what 1 shows a dialog offering to log in with a number that is already
 * registered.
 */
package com.sohu.auto.buyauto.modules.login;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.modules.base.dialog.CustomAlertDialog;

final class RegisterHandler implements Handler.Callback {
    final RegisterActivity activity;

    RegisterHandler(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                activity.activityHelper.dismissLoading();
                activity.activityHelper.showToast((String) msg.obj);
                break;

            case 1:
                CustomAlertDialog.create(activity.context)
                        .setMessage("该手机号已经注册过买车宝，是否直接登录？")
                        .setOkButton("登录", new ExistingPhoneLoginClickListener(this))
                        .setCancelButton("取消", new ExistingPhoneCancelClickListener(this))
                        .show();
                break;
        }
        // Returning true marks each message as handled, so the Handler's own handleMessage is not
        // called.
        return true;
    }
}
