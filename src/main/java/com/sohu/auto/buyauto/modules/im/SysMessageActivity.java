/*
 * Screen that lists the stored messages of one price-quote conversation. onCreate reads a
 * CutPriceObject extra, copies its pid, userId and manId onto app, builds the message list and nav
 * bars, and registers the activity as app's push service. dismiss posts 1 then 0 to
 * SysMessageHandler, which reloads the list from the database by those three keys and then resets
 * the unread count. finish clears the push-service registration, and onDestroy clears the
 * locationReady flag that onCreate set.
 */
package com.sohu.auto.buyauto.modules.im;

import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.im.cutprice.CutPriceMessageAdapter;
import com.sohu.auto.buyauto.service.Dismissable;

public class SysMessageActivity extends BaseActivity implements Dismissable {
    /** 报价单索引 */
    CutPriceObject cutPriceObject;

    /**
     * Handler.Callback wiring makes every posted what code run in SysMessageHandler on this
     * thread's looper.
     */
    Handler handler = new Handler(new SysMessageHandler(this));

    /** 列表视图 */
    ListView messageList;

    /** 适配器 */
    CutPriceMessageAdapter adapter;

    ChatSender voicePlayer;

    private String title;

    @Override
    public final void dismiss() {
        // The reload (1) is queued before the unread reset (0), so the handler processes them in
        // that order.
        handler.sendEmptyMessage(1);

        handler.sendEmptyMessage(0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN of back is consumed and finishes the screen; every other key goes to
        // the default dispatch.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.finish();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void finish() {
        // Undoes setPushService(this) from onCreate before the activity closes.
        app.setPushService(null);
        super.finish();
    }

    /**
     * 返回上一层
     */
    public void onBack(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 读取配置报价单数据
        cutPriceObject = (CutPriceObject) getSerializableExtra2("CutPriceObject");

        // The CutPriceObject extra must be present, since its fields are read straight away.
        app.mobileHint = cutPriceObject.pid;

        app.mobileNote = cutPriceObject.userId;

        app.mobileTemp = cutPriceObject.manId;

        // 没有标题栏
        this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // 设置格式文件
        setContentView(R.layout.activity_sys_message);
        // The same player is handed to each adapter, including the ones the handler rebuilds.
        voicePlayer = new ChatSender();
        title = cutPriceObject.brandName + "的消息";
        messageList = (ListView) findViewById(R.id.listView);

        adapter = new CutPriceMessageAdapter(this.context,
                cutPriceObject.items, voicePlayer, this, cutPriceObject);
        messageList.setAdapter(adapter);
        // Selecting index count scrolls the list to its last row.
        messageList.setSelection(adapter.getCount());
        messageList.setOnScrollListener(new SysMessageScrollListener(this));

        // This local shadows the title field, so the string has to be read as this.title.
        TitleNavBarView title = (TitleNavBarView) this
                .findViewById(R.id.titleNavBarView);
        title.showMessage(this.title);
        BottomNavBarView bottomNavBar = (BottomNavBarView) this
                .findViewById(R.id.bottomNavBarView);
        bottomNavBar.showCancelButton("", new SysMessageBackListener(this));
        bottomNavBar.showNavigator();
        app.setPushService(this);

        // The unread count is reset only when it is positive, so a zero count causes no write.
        if (cutPriceObject.messCount > 0) {
            handler.sendEmptyMessage(0);
        }

        NotificationManager nm = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);
        // Clears the status-bar notification posted under the notify_id resource.
        nm.cancel(R.string.notify_id);

        app.locationReady = true;
        this.app.onBoot();
    }

    @Override
    protected void onDestroy() {
        // Clears the flag that onCreate set to true.
        app.locationReady = false;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onBoot runs on pause as well as at the end of onCreate.
        this.app.onBoot();
    }
}
