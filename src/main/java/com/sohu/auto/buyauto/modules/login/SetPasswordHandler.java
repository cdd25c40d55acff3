/*
 * Drives the set-password screen through posted messages: 0 toasts an error text, 10002 after a
 * successful registration logs in with the activity's phoneNum and password, 10003 after that
 * login saves the credentials and closes the screen, and 10001 maps a server error code to a
 * toast. The activity fields phoneNum and password must be filled before 10002 arrives, since the
 * login and the saved settings read them.
 */
package com.sohu.auto.buyauto.modules.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sohu.auto.buyauto.util.OrderCache;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;

final class SetPasswordHandler implements Handler.Callback {
    final SetPasswordActivity activity;

    SetPasswordHandler(final SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(final Message msg) {

        Log.d("setpw", "handleMessage()--------------------msg.what==" + msg.what);
        switch (msg.what) {
            case 0:
                activity.activityHelper.dismissLoading();
                activity.activityHelper.showToast((String) msg.obj);
                break;
            case 10002:
                activity.activityHelper.dismissLoading();
                activity.activityHelper.showToast("注册成功");
                SetPasswordActivity.login(activity, activity.phoneNum, activity.password);
                break;
            // Saves the phone number as both user id and bound phone and stores the password, then
            // points RequestManager at the same pair as user id and token.
            case 10003:
                ConfigStore.getInstance(activity.context).setString("userid", activity.phoneNum);
                ConfigStore.getInstance(activity.context).setString("bindphone", activity.phoneNum);
                ConfigStore.getInstance(activity.context).setString("password",
                        activity.password);

                RequestManager.getInstance().setUserId(activity.phoneNum);
                RequestManager.getInstance().setToken(activity.password);

                activity.app.dataHelper = new OrderCache(activity.context, activity.phoneNum);
                SetPasswordActivity.regAppUsr(activity);
                // The result is set before finish so the calling screen receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;

            case 10001:
                final int errorType = (Integer) msg.obj;
                String tipStr = null;

                // Codes 102 and 105 get their own text and every other code, listed or not, falls
                // to the generic failure text, so tipStr is never null after this switch.
                switch (errorType) {

                    case 100:
                    case 103:
                    case 109:
                    case 199:
                    default:
                        tipStr = "注册失败";
                        break;

                    case 102:
                        tipStr = "用户已存在";
                        break;

                    case 105:
                        tipStr = "该手机号已绑定";
                        break;

                }
                if (tipStr != null) {
                    activity.activityHelper.dismissLoading();
                    activity.activityHelper.showToast(tipStr);
                }
                break;
        }
        return true;
    }
}
