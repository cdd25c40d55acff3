package com.sohu.auto.buyauto.modules.init;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;

/**
 * Confirm action of the logout dialog.
 */
final class LogoutClickListener implements View.OnClickListener {
    final GlobalSetActivity activity;

    LogoutClickListener(GlobalSetActivity globalSetActivity) {
        activity = globalSetActivity;
    }

    @Override
    public final void onClick(View view) {
        // Database clearing starts on its own thread, and the request user id, the stored password,
        // phone and user id, the user and loaded flags are cleared without waiting for it. The
        // screen then closes.
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(R.string.notify_id);
        GlobalSetActivity.noOp();
        new LogoutThread(this).start();
        RequestManager.getInstance().setUserId(null);
        ConfigStore.getInstance(activity.context).setString("password", "");
        ConfigStore.getInstance(activity.context).setString("bindphone", "");
        ConfigStore.getInstance(activity.context).setString("userid", "");
        activity.app.setUser(null);
        activity.app.brandsLoaded = false;
        activity.app.citiesLoaded = false;
        activity.finish();
    }
}
