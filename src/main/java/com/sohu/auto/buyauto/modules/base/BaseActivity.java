package com.sohu.auto.buyauto.modules.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.components.RequestProgressHelper;
import com.sohu.auto.buyauto.util.ActivityLifecycleTracker;
import com.sohu.auto.framework.network.RequestManager;

import java.io.Serializable;

/**
 * Activity基类。
 */
public class BaseActivity extends Activity {

    private AudioManager audioManager;

    /**
     * 当前Activity的上下文环境
     */
    public Context context = null;

    /**
     * 注册到RequestManager的请求回调辅助对象
     */
    public RequestProgressHelper activityHelper = null;

    /**
     * Application对象
     */
    public BuyAutoApplication app;

    /**
     * Adds this activity to the application's list, then makes its helper the RequestManager
     * default callback, listener and error callback. Requests without their own handlers then
     * report progress and errors to this activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for a 32-bit RGBA window surface instead of the device's default format.
        getWindow().setFormat(PixelFormat.RGBA_8888);
        BuyAutoApplication.getInstance().addActivity(this);

        activityHelper = new RequestProgressHelper(this);
        context = this;
        app = (BuyAutoApplication) getApplicationContext();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // RequestManager is a single shared instance holding one set of defaults, so the activity
        // that set them last receives the callbacks.
        RequestManager.getInstance().setDefaultCallback(activityHelper);
        RequestManager.getInstance().setDefaultListener(activityHelper);
        RequestManager.getInstance().setErrorCallback(activityHelper);
    }

    /**
     * Retrieves a string value associated with a particular resource ID from current application resources.
     *
     * @param resourceId The resource identifier to be retrieved
     *
     * @return The string data associated with the resource, stripped of styled text information.
     */
    public final String getStringRes(int resourceId) {
        // context is assigned in onCreate, so this must not be called before onCreate has run.
        return context.getResources().getString(resourceId);
    }

    /**
     * Return the (mutable) value stored with the given key, or <var>null</var> if there is no such key in the mapping.
     *
     * @param key The desired key
     *
     * @return Returns the Serializable that is associated with the key, or <var>null</var> if none was found
     */
    public final Serializable getSerializableExtra2(String key) {
        // Returns null when there is no intent or the key is absent.
        if (getIntent() != null) {
            return getIntent().getSerializableExtra(key);
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the application's list drops this activity once it
        // is destroyed.
        BuyAutoApplication.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityLifecycleTracker.getInstance().onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Takes the RequestManager defaults back after another activity may have replaced them
        // with its own helper.
        RequestManager.getInstance().setDefaultCallback(activityHelper);
        RequestManager.getInstance().setDefaultListener(activityHelper);
        RequestManager.getInstance().setErrorCallback(activityHelper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityLifecycleTracker.getInstance().onResume(this);

        // On resume the activity in front takes the defaults, so callbacks follow whichever screen
        // is visible.
        RequestManager.getInstance().setDefaultCallback(activityHelper);
        RequestManager.getInstance().setDefaultListener(activityHelper);
        RequestManager.getInstance().setErrorCallback(activityHelper);
    }

    /**
     * Volume key down events adjust the media stream, show the volume UI and play the feedback sound,
     * and both down and up events are consumed. All other keys go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_VOLUME_UP:
            if (event.getAction() == KeyEvent.ACTION_DOWN)
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            return true;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
            if (event.getAction() == KeyEvent.ACTION_DOWN)
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            return true;
        default:
            return super.dispatchKeyEvent(event);
        }
    }
}
