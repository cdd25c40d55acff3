/*
 * Clears the car model detail and browsing history databases on its own thread during logout. It
 * reaches the context through the LogoutClickListener that started it, which clears the login data
 * without waiting for this thread.
 */
package com.sohu.auto.buyauto.modules.init;

import com.sohu.auto.buyauto.data.BrowsingDetailsDatabase;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;

final class LogoutThread extends Thread {
    private final LogoutClickListener logoutListener;

    LogoutThread(LogoutClickListener logoutClickListener) {
        super();
        logoutListener = logoutClickListener;
    }

    @Override
    public final void run() {
        super.run();
        CarModelDetailDatabase.getInstance(logoutListener.activity.context).clearCarModelDetails();
        BrowsingDetailsDatabase.create(logoutListener.activity.context).clearBrowsing();
    }
}
