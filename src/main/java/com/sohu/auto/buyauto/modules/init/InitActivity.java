/*
 * Startup screen. On the first launch it shows the scrolling guide layout; on later launches it
 * shows a splash that displays a 360 logo only when the UMENG_CHANNEL meta-data is "360_market".
 * Both paths schedule a delayed task on delayTimer and an InitDelayTask on initTimer, and
 * onDestroy cancels both timers. Both also reset the order-count flags and start analytics.
 * restoreLoginAndGoToMain rebuilds the bound user from ConfigStore and makes sure the screen has
 * stayed up five seconds before goToMain opens the main screen and finishes this one.
 */
package com.sohu.auto.buyauto.modules.init;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.User;
import com.sohu.auto.buyauto.modules.MainSlidingActivity;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.anim.TransitionConfig;
import com.sohu.auto.buyauto.modules.init.guideview.CustomLL;
import com.sohu.auto.buyauto.modules.init.guideview.CustomRelativeLayout;
import com.sohu.auto.buyauto.protocol.city.AreaRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.utils.ConfigStore;
import com.umeng.analytics.MobclickAgent;
import com.umeng.common.Log;

import java.util.Timer;

/**
 * 引导界面
 */

public class InitActivity extends BaseActivity {

    private SharedPreferences preferences;

    private WebView webView = null;
    /**
     * Messages go to InitHandlerCallback. The handler is built during construction, so it uses the
     * looper of the thread that creates the activity.
     */
    Handler handler = new Handler(new InitHandlerCallback(this));

    /**
     * Set near the end of onCreate and used by restoreLoginAndGoToMain to enforce the minimum
     * display time.
     */
    long startTime;

    /**
     * Holds the guide timer or the splash timer, whichever path onCreate took. One field is enough
     * because only one path runs.
     */
    private Timer delayTimer;

    /**
     * Runs the InitDelayTask scheduled 500 ms after startup, separately from delayTimer.
     */
    private Timer initTimer;

    /**
     * 退出程序
     */
    static void exitApp() {
        System.exit(0);
    }

    static void noOp() {
    }

    /**
     * 提交启动时的请求
     */
    void requestStartupData() {
        RequestManager.getInstance().submit(new AreaRequest(), new ProtocolResponseCallback(this), null, null);
    }

    final void goToMain() {
        Intent intent = new Intent(this, MainSlidingActivity.class);
        // finish follows the launch so that back from the main screen does not return here.
        TransitionConfig.useFadeAnimation();
        startActivity(intent);
        finish();
    }

    /**
     * 显示引导界面中的引导View
     */
    void showGuideViews() {
        // Uses the same nine ids as hideGuideViews. If an id is missing from the current layout,
        // findViewById returns null and this loop throws.
        int[] ids = new int[] { R.id.iv_grey12, R.id.iv_grey13, R.id.iv_grey14, R.id.iv_arrows, R.id.ll_bottom, R.id.rl_scroll0,
                R.id.rl_scroll1, R.id.rl_scroll2, R.id.rl_scroll3 };
        for (int i = 0; i < ids.length; i++) {
            findViewById(ids[i]).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏引导界面中的引导View
     */
    private void hideGuideViews() {
        int[] ids = new int[] { R.id.iv_grey12, R.id.iv_grey13, R.id.iv_grey14, R.id.iv_arrows, R.id.ll_bottom, R.id.rl_scroll0,
                R.id.rl_scroll1, R.id.rl_scroll2, R.id.rl_scroll3 };
        for (int i = 0; i < ids.length; i++) {
            findViewById(ids[i]).setVisibility(View.GONE);
        }
    }

    /**
     * 恢复已保存的登录信息后进入主界面
     */
    void restoreLoginAndGoToMain() {
        // The login is restored only when both bindphone and userid are non-empty. The stored
        // userid goes to the user object, while the phone goes to the request manager's setUserId.
        if (!ConfigStore.getInstance(context).getString("bindphone").equals("")
                && !ConfigStore.getInstance(context).getString("userid").equals("")) {
            app.setUser(new User());
            app.getBoundUser().id = ConfigStore.getInstance(context).getString("userid");
            RequestManager.getInstance().setUserId(ConfigStore.getInstance(context).getString("bindphone"));
        }
        // 启动画面至少停留5秒
        long elapsed = System.currentTimeMillis() - startTime;
        // Example: if 1,800 ms have passed since startTime, the thread sleeps 3,200 ms; at 5,000
        // ms or more it goes straight on. The sleep blocks whichever thread calls this method.
        if (elapsed < 5000L) {
            try {
                Thread.sleep(5000L - elapsed);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        goToMain();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean value = false;
        // Only the back key's down event is intercepted, and it ends the whole process at once.
        // The up event and all other keys go through normal dispatch.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 退出程序
            System.exit(0);
            value = true;
        } else {
            value = super.dispatchKeyEvent(event);
        }
        return value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag and the no-title feature are both set before either setContentView
        // below, because window features must be requested before content is added.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences = this.getSharedPreferences("order_message", Context.MODE_PRIVATE);
        // The value defaults to true, so the guide appears on the very first launch. The flag is
        // cleared and committed before the layout is set, so later launches take the splash path
        // even if this one is cut short.
        if (preferences.getBoolean("isFirstAction", true)) {
            preferences.edit().putBoolean("isFirstAction", false).commit();
            setContentView(R.layout.activity_init_guide);
            // 测量屏幕大小
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

            // The scroll distance is two sevenths of the screen height. For a 1920 px display:
            // 1920 * 2 = 3840, and integer division by 7 gives 548.
            int resetHeight = (int) (float) wm.getDefaultDisplay().getHeight() * 2 / 7;
            CustomLL scrollLayout = (CustomLL) this.findViewById(R.id.customLL);
            scrollLayout.setScrollDistance(resetHeight);

            CustomRelativeLayout customLayout = (CustomRelativeLayout) findViewById(R.id.customRelativeLayout);
            ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
            customLayout.setScrollView(scrollView);
            customLayout.setScrollLayout(scrollLayout);

            Button bTStart = (Button) this.findViewById(R.id.bt_start);
            bTStart.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the main screen at once, without the ConfigStore login restore and the
                    // five-second wait in restoreLoginAndGoToMain.
                    goToMain();
                }
            });
            final Timer timer = delayTimer = new Timer();
            GuideDelayTask task = new GuideDelayTask(this);
            timer.schedule(task, 2000);
            // The guide views start hidden, and the guide task is due 2000 ms after scheduling.
            hideGuideViews();
        } else {

            setContentView(R.layout.activity_init_v3);
            ImageView logo360 = (ImageView) findViewById(R.id.logo_360);
            // If the meta-data lookup fails, the channel stays empty and the 360 logo stays
            // hidden. Any exception is caught, including one from a missing metaData bundle.
            String channel = "";
            try {
                PackageManager manager = this.getPackageManager();
                ApplicationInfo info = manager.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
                channel = info.metaData.getString("UMENG_CHANNEL");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ("360_market".equals(channel)) {
                logo360.setVisibility(View.VISIBLE);
            } else {
                logo360.setVisibility(View.GONE);
            }
            final Timer timer = delayTimer = new Timer();
            ScrollDelayTask task = new ScrollDelayTask(this);
            timer.schedule(task, 3000);
        }

        // Taken after the layout work, so the five-second minimum counts from this point rather
        // than from the start of onCreate.
        startTime = System.currentTimeMillis();
        /** U盟测试日志 */
        Log.LOG = true;

        MobclickAgent.updateOnlineConfig(this);
        initTimer = new Timer();
        initTimer.schedule(new InitDelayTask(this), 500);

        SharedPreferences.Editor editor = preferences.edit();
        // Both order-count flags are reset to true on every launch, on either path.
        editor.putBoolean("isGetOrderCount", true);
        editor.putBoolean("isGetOrderCountInMain", true);
        editor.commit();
        BuyAutoApplication.onBoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling drops any tasks still pending if the screen is destroyed early. Each Timer's
        // thread would otherwise keep running.
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        if (initTimer != null) {
            initTimer.cancel();
        }
    }
}
