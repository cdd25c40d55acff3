/*
 * Binds a phone number to an account. The user types a mobile number, asks for an SMS code, enters
 * the code and submits the phone and code together. onCreate wires the clear buttons, text
 * watchers and click listeners, then puts the code link and the submit button into their grey
 * starting looks. The verify and submit states are plain ints that are written only by
 * updateVerifyCodeButton and updateSubmitButton. The static helpers give the separate listener and
 * handler classes a way to reach those methods, the countdown counter and the two network requests
 * through the activity they were built with.
 */
package com.sohu.auto.buyauto.modules.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.buyauto.protocol.account.SendCodeRequest;
import com.sohu.auto.buyauto.protocol.account.VerifyCodeRequest;
import com.sohu.auto.buyauto.util.ValidationUtils;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

public class BindPhoneActivity extends BaseActivity {

    EditText smsCodeEditText;

    EditText phoneEditText;

    View phoneClearView;

    View smsCodeClearView;

    private TextView getVerifyCodeText;

    /**
     * States of the get-code link. updateVerifyCodeButton switches on these, and any other value
     * is stored but leaves the link's look unchanged.
     */
    private final int STATE_IDLE = 0;

    private final int STATE_READY = 1;

    private final int STATE_COUNTDOWN_TICK = 2;

    /**
     * Looks of the submit button. They change only its background and text colour, never whether
     * the view is enabled or clickable.
     */
    private final int SUBMIT_STATE_DISABLED = 0;

    private final int SUBMIT_STATE_ENABLED = 1;

    int verifyState = STATE_IDLE;

    int submitState = SUBMIT_STATE_DISABLED;

    /**
     * Seconds shown on the link while counting down. Each STATE_COUNTDOWN_TICK call shows the
     * value and then decrements it, so successive ticks read 30, 29, 28. resetCountdown puts it
     * back to 30.
     */
    int countdownSeconds = 30;

    private Button submitButton;

    private String leftString = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bind_phone);

        leftString = getIntent().getStringExtra("leftString");

        phoneEditText = (EditText) findViewById(R.id.phone);
        smsCodeEditText = (EditText) findViewById(R.id.sms_verify_code);

        phoneClearView = findViewById(R.id.phone_clear);
        smsCodeClearView = findViewById(R.id.sms_verify_code_clear);

        getVerifyCodeText = (TextView) findViewById(R.id.get_verify_code);
        submitButton = (Button) findViewById(R.id.submit);

        TitleNavBar3View titleNavBar = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);
        titleNavBar.setLeftButton("", R.drawable.title_back_xml, new BackClickAction(this));
        titleNavBar.setTitle("绑定手机", -1);

        // set listeners
        phoneClearView.setOnClickListener(new ClearPhoneClickListener(this));
        smsCodeClearView.setOnClickListener(new ClearInputClickListener(this));

        phoneEditText.addTextChangedListener(new PhoneTextWatcher(this));

        smsCodeEditText.addTextChangedListener(new CodeTextWatcher(this));
        // Caps the SMS code at six characters, and the filter also cuts longer pasted text to six.
        InputFilter[] filters = {
            new InputFilter.LengthFilter(6)
        };
        smsCodeEditText.setFilters(filters);

        getVerifyCodeText.setOnClickListener(new AuthCodeClickAction(this));

        submitButton.setOnClickListener(new DoneClickAction(this));

        // Starting look is a grey link and a grey submit button; they stay that way until another
        // caller passes a different state.
        updateVerifyCodeButton(STATE_IDLE);
        updateSubmitButton(SUBMIT_STATE_DISABLED);
    }

    /**
     * Built as a field initializer during construction, so it uses the looper of the thread
     * creating the activity; the countdown posts its delayed messages here.
     */
    Handler handler = new Handler(new BindPhoneHandler(this));

    /**
     * Stores the state first, then restyles the link. READY turns it blue and shows the phone
     * clear button, IDLE turns it grey, and a tick shows the remaining seconds.
     */
    private void updateVerifyCodeButton(int state) {
        this.verifyState = state;
        switch (this.verifyState) {
            case STATE_READY:
                getVerifyCodeText.getPaint().setUnderlineText(true);
                getVerifyCodeText.setText("获取验证码");
                getVerifyCodeText.setTextColor(getResources().getColor(R.color.text_color_blue));
                phoneClearView.setVisibility(View.VISIBLE);
                break;
            case STATE_IDLE:
                getVerifyCodeText.getPaint().setUnderlineText(true);
                getVerifyCodeText.setText("获取验证码");
                getVerifyCodeText.setTextColor(getResources().getColor(R.color.text_color_light_grey));
                break;
            // A tick shows the current count, decrements it and posts message 7 one second later.
            // The countdown therefore goes on only while the handler's answer leads back here with
            // this state. Starting at 30, the first tick shows "30秒" and leaves 29.
            case STATE_COUNTDOWN_TICK:
                getVerifyCodeText.getPaint().setUnderlineText(false);
                getVerifyCodeText.setText(countdownSeconds + "秒");
                getVerifyCodeText.setTextColor(getResources().getColor(R.color.text_color_light_grey));
                countdownSeconds--;
                handler.sendEmptyMessageDelayed(7, 1000);
                break;
        }
    }

    /**
     * Applies one of the two submit looks. Any other value is stored in submitState but leaves the
     * button drawn as it was.
     */
    final void updateSubmitButton(int state) {
        this.submitState = state;
        switch (this.submitState) {
            case SUBMIT_STATE_DISABLED:
                submitButton.setBackgroundResource(R.drawable.round_corner_bg_light_grey);
                submitButton.setTextColor(getResources().getColor(R.color.text_color_light_grey));
                break;
            case SUBMIT_STATE_ENABLED:
                submitButton.setBackgroundResource(R.drawable.round_corner_bg_orange_xml);
                submitButton.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    static void setVerifyCodeState(BindPhoneActivity activity, int state) {
        activity.updateVerifyCodeButton(state);
    }

    /**
     * Restores the full 30 seconds so the next countdown starts from the top rather than from
     * where the last one stopped.
     */
    static void resetCountdown(BindPhoneActivity activity) {
        activity.countdownSeconds = 30;
    }

    /**
     * Reads the number straight from the field. When ValidationUtils rejects it, a toast is shown
     * and false is returned, so callers should stop before sending a request.
     */
    static boolean checkPhoneNumber(BindPhoneActivity activity) {
        if (!ValidationUtils.isMobileNumber(activity.phoneEditText.getText().toString())) {
            ToastUtil.showToast(activity.context, "请输入有效的手机号码！");
            return false;
        }
        return true;
    }

    /**
     * Asks the server to text a code to the number currently in the field. The reply goes to
     * NoOpBindPhoneListener, and no error listener is passed.
     */
    static void requestVerifyCode(BindPhoneActivity activity) {
        RequestManager.getInstance().submit(new SendCodeRequest(activity.phoneEditText.getText().toString()),
                new NoOpBindPhoneListener(activity));
    }

    /**
     * Sends the field's current phone and code together, so the number is re-read at submit time
     * rather than taken from when the code was requested.
     */
    static void submitVerifyCode(BindPhoneActivity activity) {
        RequestManager.getInstance().submit(new VerifyCodeRequest(activity.phoneEditText.getText().toString(),
                activity.smsCodeEditText.getText().toString()), new BindPhoneResponseListener(activity));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking, paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }
}
