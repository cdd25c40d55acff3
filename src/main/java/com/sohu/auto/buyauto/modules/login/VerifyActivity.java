/*
 * Verification-code step: shows the phone number from the intent, runs a 60-second countdown and
 * lets the user resend a code or submit one of up to four digits. startCountdown hides the resend
 * link, shows the timer row and starts a Timer that fires CountdownTask every second. cancelTimer
 * reverses that and resets the counter to 60. The Timer, handler and countdownSeconds are shared
 * with those outside classes through package-visible fields. Submitting sends the phone and code
 * in a VerifyCodeRequest. A RESULT_OK from a later screen is passed up and closes this one, and
 * onDestroy cancels any running Timer.
 */
package com.sohu.auto.buyauto.modules.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.dialog.CustomAlertDialog;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.EditTextClearView;
import com.sohu.auto.buyauto.protocol.account.SendCodeRequest;
import com.sohu.auto.buyauto.protocol.account.VerifyCodeRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.Timer;

/**
 * 验证码页面
 */
public class VerifyActivity extends BaseActivity implements View.OnClickListener {

    String phoneNum;

    String verifyCode;

    private EditTextClearView codeEditView;
    private TextView phoneText;

    EditText codeEditText;

    TextView timeLeftText;

    TextView sendVerifyText;

    Button nextButton;

    LinearLayout timeLeftLayout;

    LinearLayout editLayout;

    Animation shakeAnimation;

    /**
     * Timer tasks run on the Timer's own background thread, not the UI thread, so view changes
     * from the task have to reach the UI thread, for instance through the handler.
     */
    Timer countdownTimer;

    /**
     * Seconds left in the countdown. cancelTimer sets it back to 60 and shows that value.
     */
    int countdownSeconds = 60;

    /**
     * VerifyHandler is a Handler subclass here, not a callback as on the other screens. Created
     * during construction, it is bound to that thread's looper.
     */
    Handler handler = new VerifyHandler(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register_verify);
        // getExtras returns null when nothing was attached, and this line would then throw, so
        // callers must always supply phoneNum.
        phoneNum = getIntent().getExtras().getString("phoneNum");
        /**
         * 抖动动画
         */
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);

        phoneText = (TextView) findViewById(R.id.verify_phonenumText);
        timeLeftText = (TextView) findViewById(R.id.verify_timeleftText);
        sendVerifyText = (TextView) findViewById(R.id.verify_sendVerifyText);
        codeEditView = (EditTextClearView) findViewById(R.id.verify_EditView);
        codeEditText = codeEditView.getEditText();

        nextButton = (Button) findViewById(R.id.verify_nextBtn);

        timeLeftLayout = (LinearLayout) findViewById(R.id.verify_timeleftLayout);
        editLayout = (LinearLayout) findViewById(R.id.verify_EditLayout);

        phoneText.setText("+86 " + phoneNum);
        // A numeric keyboard plus the four-character filter limits the code to four characters.
        codeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEditText.setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(4)
        });
        nextButton.setEnabled(false);
        codeEditText.addTextChangedListener(new VerifyCodeWatcher(this));
        sendVerifyText.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        ((BottomNavBarView) findViewById(R.id.bottomNavBarView)).showCancelButton("", new VerifyActionClickListener(this));

        // The countdown starts on entry, so the resend link is hidden right from the first screen.
        startCountdown();
    }

    final void showLeaveDialog() {
        CustomAlertDialog.create(context).setMessage("验证码可能略有延迟，确定返回并重新开始？")
                .setOkButton("返回", new VerifyBackClickListener(this))
                .setCancelButton("等待", new VerifyEmptyClickListener(this)).show();
    }

    /**
     * Static so the outside classes can stop the countdown. The null check lets it run even when
     * no Timer was ever created.
     */
    static void cancelTimer(VerifyActivity activity) {
        Log.d("verify", "cancelTimer()-------------------------");
        activity.timeLeftLayout.setVisibility(View.GONE);
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
            // purge removes the cancelled tasks from the Timer's queue.
            activity.countdownTimer.purge();
        }
        activity.sendVerifyText.setVisibility(View.VISIBLE);
        activity.countdownSeconds = 60;
        activity.timeLeftText.setText(String.valueOf(activity.countdownSeconds));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 返回键行为
                showLeaveDialog();
                result = true;
                break;
        }
        // Back is consumed by the leave dialog, so super never sees it.
        result = result || super.onKeyDown(keyCode, event);
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("verify", "onActivityResult------" + "requestCode, resultCode == " + requestCode + "," + resultCode);
        // Passes RESULT_OK up with no data and closes this screen as well.
        if (resultCode == RESULT_OK) {
            // 传到前一个界面
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void startCountdown() {
        Log.d("verify", "cancelTimer()-------------------------");
        sendVerifyText.setVisibility(View.GONE);
        timeLeftLayout.setVisibility(View.VISIBLE);

        countdownTimer = new Timer();
        // First run comes one second after start and then every second, so with 60 seconds the
        // last tick is due about a minute later.
        countdownTimer.schedule(new CountdownTask(this), 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The countdown restarts before the request is sent, so the resend link is hidden
            // while the request is still pending. Send failures go to VerifySendErrorListener.
            case R.id.verify_sendVerifyText: {
                startCountdown();
                RequestManager.getInstance().submit(new SendCodeRequest(phoneNum), new VerifyEmptyResponseListener(this),
                        new VerifySendErrorListener(this));
                break;
            }
            case R.id.verify_nextBtn:
                verifyCode = codeEditText.getText().toString();
                // Only an empty field is refused locally. Anything else, even fewer than four
                // digits, goes to the server.
                if (verifyCode.equals("")) {
                    activityHelper.cancelToast();
                    activityHelper.showToast("请填写验证码！");
                } else {
                    checkVerify(phoneNum, verifyCode);
                }
                break;
        }

    }

    /**
     * Phone and code are passed in explicitly rather than read from the fields; replies and errors
     * go to separate listeners.
     */
    private void checkVerify(String phoneNum, String verifyNum) {
        Log.d("verify", "checkVerify-----------phoneNum, verifyNum==" + phoneNum + "," + verifyNum);
        RequestManager.getInstance().submit(new VerifyCodeRequest(phoneNum, verifyNum),
                new VerifyResponseListener(this), new VerifyErrorListener(this));
    }
}
