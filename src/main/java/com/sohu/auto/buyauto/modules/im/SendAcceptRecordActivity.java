/*
 * Runs one conversation. onCreate resolves pid and userId, fills the list from the local message
 * store, and wires the input buttons, the quick-phrase popup and the press-to-talk recorder.
 * Recordings are uploaded through sendChatMessage, which hands a local copy of each message to
 * SendAcceptUploadListener. Network replies and dismiss requests reach the UI as messages on
 * handler. Voice capture uses the shared ChatSender, which the RecordCallback methods start and
 * stop.
 */
package com.sohu.auto.buyauto.modules.im;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CutPriceMessageHelper;
import com.sohu.auto.buyauto.data.CutPriceObjectHelper;
import com.sohu.auto.buyauto.entitys.CutPriceMessage;
import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.entitys.CutPriceOrder;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.dialog.FloatingView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.im.cutprice.CutPriceMessageAdapter;
import com.sohu.auto.buyauto.modules.im.cutprice.FastVoiceAdapter;
import com.sohu.auto.buyauto.modules.im.view.QuoteModelPublicView;
import com.sohu.auto.buyauto.modules.im.voice.RecordCallback;
import com.sohu.auto.buyauto.modules.im.voice.VoicePressListener;
import com.sohu.auto.buyauto.protocol.cutprice.MessageUpload;
import com.sohu.auto.buyauto.protocol.order2.VoucherApplyRequest;
import com.sohu.auto.buyauto.service.Dismissable;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Timer;

/**
 * 与销售顾问的对话：上方是报价，中间是消息列表，下方按住说话或输入文字。
 * Extras "PublicQuoteModel" (CutPriceOrder) and "CutPriceObject". While open it registers as
 * app.pushService, so the polling service reloads the list instead of notifying. On finish the
 * caller gets RESULT_OK with quoteId, pid and isFirst (true when this conversation had no pid yet).
 */
public class SendAcceptRecordActivity extends BaseActivity implements Dismissable, RecordCallback {

    CutPriceObject cutPriceObject;
    CutPriceOrder order;
    /**
     * Conversation key; for a first conversation it is the order's quoteId.
     */
    String pid;
    String userId;
    boolean isFirst;

    /**
     * Created with the activity on the main thread, so messages sent from network callbacks or the
     * timer are handled there.
     */
    Handler handler = new Handler(new SendAcceptMessageHandler(this));
    SharedPreferences preferences;

    ListView messageList;
    CutPriceMessageAdapter adapter;
    ChatSender sender;
    /**
     * True only while a started recording is in progress, so a failed start never sends the
     * previous recording's file.
     */
    boolean recording;

    EditText inputEdit;
    View inputButton;
    ImageButton speakButton;
    View cancelButton;
    View sendButton;
    View hintView;
    View noticeView;
    PopupWindow popup;
    FloatingView recordView;
    View floatView;
    VUMeter uvMeter;

    /** 常用语 */
    static final ArrayList<String> FAST_WORDS = new ArrayList<String>(Arrays.asList("还能再便宜点吗？",
            "有现车吗？", "什么时候可以提车？", "可以贷款吗？", "还有哪些优惠？"));

    public static boolean isExternalStorageAvailable() {
        // Only a mounted, writable card counts; otherwise recordings go to the cache directory.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 文字/语音输入切换后调用：文字模式显示发送按钮，并让列表停在最后一条 */
    static void onInputModeChanged(SendAcceptRecordActivity activity) {
        activity.sendButton.setVisibility(activity.inputEdit.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
        activity.messageList.setSelection(activity.adapter.getCount());
    }

    /** messType 0 文字，1 语音（soundPath 为录音文件，duration 秒） */
    final void sendChatMessage(String text, String soundPath, int duration, int messType) {
        // Copies the conversation's ids and dealer fields into a message stamped with the current
        // local time, then uploads it. The list is not touched here; the copy travels with the
        // request to SendAcceptUploadListener.
        CutPriceMessage message = new CutPriceMessage();
        message.pid = pid;
        message.userId = userId;
        message.manId = cutPriceObject.manId;
        message.sellerName = cutPriceObject.sellerName;
        message.dealerName = cutPriceObject.dealerName;
        message.dealerType = cutPriceObject.dealerType;
        message.content = text;
        message.soundUrl = soundPath;
        message.duration = duration;
        message.messType = messType;
        message.marking = 0;
        message.cutPriceTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        RequestManager.getInstance().submit(new MessageUpload(userId, cutPriceObject.manId, text, soundPath, pid,
                String.valueOf(messType), duration), new SendAcceptUploadListener(this, message));
    }

    final void reloadMessages() {
        // A fresh adapter is built on every reload from the rows stored for this pid, user and
        // manId.
        adapter = new CutPriceMessageAdapter(context, CutPriceMessageHelper.getInstance(context)
                .queryMessages(pid, userId, cutPriceObject.manId), sender, this, cutPriceObject);
        messageList.setAdapter(adapter);
        messageList.setSelection(adapter.getCount());
    }

    /** 领取凭证后重读消息，报价卡片显示“已获取” */
    final void refreshAfterResult() {
        reloadMessages();
    }

    public final void requestCoupon(String quoteId, String userId, String session, String pid, String manId) {
        // The analytics event is logged on every tap, before the outcome is known; the callback
        // keeps quoteId for the reply.
        MobclickAgent.onEvent(context, "B_PriceOffCoupon", "button");
        RequestManager.getInstance().submit(new VoucherApplyRequest(userId, session, quoteId, pid, manId),
                new SendAcceptResultCallback(this, quoteId));
    }

    @Override
    public final void dismiss() {
        // Both run on the handler's thread in the order sent, 1 before 0, whichever thread calls
        // dismiss.
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onRecordStart() {
        // Any voice message playing in the list stops before the microphone opens.
        adapter.stopPlayback();
        File dir = isExternalStorageAvailable() ? new File(Environment.getExternalStorageDirectory(), "buyauto")
                : getCacheDir();
        // The millisecond time in the name gives each recording its own file.
        recording = sender.startRecording(new File(dir, "voice" + System.currentTimeMillis() + ".amr").getPath());
        if (recording) {
            // The meter reads amplitudes only when recording really started.
            uvMeter.setAudioSource(sender);
        }
    }

    /** 松开手指且没有取消：发送录音 */
    @Override
    public void onRecordFinish() {
        // Stopping first closes the file and sets the length sent with it.
        sender.stopRecording();
        uvMeter.setAudioSource(null);
        boolean started = recording;
        recording = false;
        // Sends only if this press started a recording and its file exists.
        if (started && sender.getRecordPath() != null && new File(sender.getRecordPath()).exists()) {
            sendChatMessage("", sender.getRecordPath(), sender.getRecordLength(), 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_send_accept_record);
        preferences = getSharedPreferences("order_message", MODE_PRIVATE);
        order = (CutPriceOrder) getSerializableExtra2("PublicQuoteModel");
        cutPriceObject = (CutPriceObject) getSerializableExtra2("CutPriceObject");
        // With no stored pid, the order's quoteId becomes the pid. Both ids are written back onto
        // cutPriceObject so later reads see filled values.
        isFirst = TextUtils.isEmpty(cutPriceObject.pid);
        pid = isFirst ? order.quoteId : cutPriceObject.pid;
        // Falls back to the app's bound user when the object has none.
        userId = TextUtils.isEmpty(cutPriceObject.userId) ? app.getBoundUserId() : cutPriceObject.userId;
        cutPriceObject.pid = pid;
        cutPriceObject.userId = userId;

        // Like SysMessageActivity: the polling service refreshes this conversation while it is open.
        app.mobileHint = pid;
        app.mobileNote = userId;
        app.mobileTemp = cutPriceObject.manId;
        // Set true here and false again in onDestroy.
        app.locationReady = true;
        app.setPushService(this);

        TitleNavBarView title = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        // A fixed fallback title is used when the salesperson's name is empty.
        title.showMessage(TextUtils.isEmpty(cutPriceObject.sellerName) ? "咨询" : cutPriceObject.sellerName);
        title.setCancelButton("", new SendAcceptBackClickListener(this));
        title.setOkButton("顾问", -1, new SendAcceptAgencyerClickListener(this));

        QuoteModelPublicView quoteView = (QuoteModelPublicView) findViewById(R.id.quoteModelView);
        // The quote card is bound only when an order was passed, and it starts collapsed without
        // animation.
        if (order != null) {
            quoteView.bindOrder(order);
            quoteView.collapseWithoutAnimation();
        }

        sender = new ChatSender();
        messageList = (ListView) findViewById(R.id.listView);
        messageList.setOnScrollListener(new SendAcceptScrollListener(this));
        // Must follow the creation of sender, because the adapter is given sender.
        reloadMessages();

        inputEdit = (EditText) findViewById(R.id.inputEditText);
        inputButton = findViewById(R.id.inputButton);
        speakButton = (ImageButton) findViewById(R.id.speakButton);
        cancelButton = findViewById(R.id.cancelButton);
        sendButton = findViewById(R.id.sendButton);
        hintView = findViewById(R.id.hintTextView);
        noticeView = findViewById(R.id.noticeTextView);
        inputButton.setOnClickListener(new SendAcceptInputClickListener(this));
        cancelButton.setOnClickListener(new SendAcceptCancelInputListener(this));
        sendButton.setOnClickListener(new SendAcceptSendClickListener(this));
        hintView.setOnClickListener(new SendAcceptDismissClickListener(this));
        noticeView.setOnClickListener(new SendAcceptHideClickListener(this));
        findViewById(R.id.fastButton).setOnClickListener(new SendAcceptPhraseClickListener(this));

        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_fast_voice, null);
        ListView fastList = (ListView) popupView.findViewById(R.id.fastListView);
        fastList.setAdapter(new FastVoiceAdapter(this, FAST_WORDS));
        fastList.setOnItemClickListener(new SendAcceptItemClickListener(this));
        popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);

        floatView = LayoutInflater.from(this).inflate(R.layout.view_voice_record, null);
        uvMeter = (VUMeter) floatView.findViewById(R.id.uvMeter);
        recordView = new FloatingView(this);
        recordView.attach(floatView, floatView);
        speakButton.setOnTouchListener(new VoicePressListener(this, recordView, floatView, speakButton, sender,
                this));

        // Runs after the input views are found, so the send button starts in step with the text
        // field.
        onInputModeChanged(this);
        // A daemon Timer runs SendAcceptDelayTask once, five seconds later, on the timer's own
        // thread.
        new Timer(true).schedule(new SendAcceptDelayTask(this), 5000);

        // Unread messages send message 0 at start.
        if (cutPriceObject.messCount > 0) {
            handler.sendEmptyMessage(0);
        }
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(R.string.notify_id);
    }

    /**
     * RESULT_OK (with quoteId, pid, isFirst) only once the conversation is stored locally, since
     * QuoteDetailActivity then reads it back by pid.
     */
    @Override
    public void finish() {
        // Undoes the registration made in onCreate.
        app.setPushService(null);
        if (CutPriceObjectHelper.getInstance(context).findObject(pid, userId, cutPriceObject.manId) != null) {
            Intent intent = new Intent();
            // quoteId comes from the order if there is one, otherwise from the conversation
            // object.
            intent.putExtra("quoteId", order != null ? order.quoteId : cutPriceObject.quoteId);
            intent.putExtra("pid", pid);
            intent.putExtra("isFirst", isFirst);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recording and any playback stop whenever the activity leaves the foreground.
        sender.stop();
        adapter.stopPlayback();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        app.locationReady = false;
        // Dismissing the popup here keeps its window from outliving the activity.
        popup.dismiss();
        // The floating record view is detached only while it still has a parent.
        if (floatView.getParent() != null) {
            recordView.detach();
        }
        super.onDestroy();
    }
}
