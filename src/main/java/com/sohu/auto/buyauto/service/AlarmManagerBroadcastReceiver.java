/*
 * Handles a broadcast by taking a partial wake lock and then, ten seconds later on a Timer thread,
 * running a LoginCheckTask. That task logs in if needed and then queries price-cut messages
 * through a chain of callbacks. The callbacks read this receiver's context, app and timer fields,
 * which onReceive sets before it schedules anything. The chain ends by calling showNotification.
 * The wake lock is released in a finally block after the check task returns, whether or not it
 * threw.
 */
package com.sohu.auto.buyauto.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {

    /**
     * Set in onReceive; showNotification relies on onReceive having run first.
     */
    private NotificationManager notificationManager;
    Timer timer;
    /**
     * One LoginCheckTask is created per receiver instance. It is run directly from inside a fresh
     * wrapper TimerTask rather than being scheduled itself, so TimerTask's rule that a task can be
     * scheduled only once does not apply to it.
     */
    TimerTask timerTask = new LoginCheckTask(this);
    BuyAutoApplication app;
    Context context;

    /**
     * 显示消息
     * 
     * @param title
     * @param content
     */
    public final void showNotification(final String title, final String content) {
        final Notification notification = new Notification(R.drawable.ic_launcher, "有新消息",
                System.currentTimeMillis());

        notification.defaults = Notification.DEFAULT_ALL;
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        final Intent intent = new Intent(context, MainActivity.class);
        // Carries selectTab 4 into MainActivity. FLAG_ACTIVITY_NEW_TASK is needed because a
        // receiver's context is not an Activity.
        intent.putExtra("selectTab", 4);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with request code 0 take this
        // intent's extras.
        final PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(context, title, content, pIntent);

        // A fixed id means each new notification replaces the previous one instead of adding
        // another.
        notificationManager.notify(R.string.notify_id, notification);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        this.context = context;

        // 处理广播期间持有唤醒锁
        final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        final PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "YOUR TAG");
        wakeLock.acquire();
        notificationManager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        app = (BuyAutoApplication) this.context.getApplicationContext();

        // A new Timer is created for each broadcast; LoginCheckTask cancels it once the check has
        // run, which ends the timer's thread.
        timer = new Timer();
        // LoginCheckTask cancels the timer; the wake lock is held until the check has run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    timerTask.run();
                } finally {
                    wakeLock.release();
                }
            }
        }, 10 * 1000);
    }

}
