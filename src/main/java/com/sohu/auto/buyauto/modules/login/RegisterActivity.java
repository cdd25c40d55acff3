/*
 * First step of phone registration: the user enters a phone number and the screen asks the server
 * to send a verification code. The field takes at most 11 characters through a filter chain, and
 * the register button starts disabled, with a text watcher and click listener attached to it.
 * getVerify routes the reply to VerifyCodeResponseListener, which also receives the number, and
 * errors to RegisterErrorListener. A RESULT_OK coming back from a later screen is passed up, and
 * this screen closes.
 */
package com.sohu.auto.buyauto.modules.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.EditTextClearView;
import com.sohu.auto.buyauto.protocol.account.SendCodeRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 手机注册主页面
 * 
 */
public class RegisterActivity extends BaseActivity {

    EditText phoneEditText;

    Button registerButton;

    private EditTextClearView phoneEditView;

    /**
     * The activity's own filter instance, reused as the first entry of the chain set in onCreate.
     */
    private InputFilter[] phoneInputFilters = new InputFilter[] {
        new ChineseCharFilter(this)
    };

    Handler handler = new Handler(new RegisterHandler(this));

    /**
     * Static so the outside listener classes can request a code for a given number without
     * touching the field.
     */
    static void getVerify(RegisterActivity activity, String phoneNum) {
        Log.d("register", "getVerify()-------------phoneNum==" + phoneNum);
        RequestManager.getInstance().submit(new SendCodeRequest(phoneNum),
                new VerifyCodeResponseListener(activity, phoneNum), new RegisterErrorListener(activity));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register);

        phoneEditView = (EditTextClearView) findViewById(R.id.passwordEditText);
        phoneEditText = phoneEditView.getEditText();
        phoneEditText.setFilters(phoneInputFilters);
        // This call replaces the previous one, so the field ends up with the custom filter
        // followed by an 11-character limit.
        phoneEditText.setFilters(new InputFilter[] {
            phoneInputFilters[0], new InputFilter.LengthFilter(11)
        });
        registerButton = (Button) findViewById(R.id.phoneRegisterButton);
        registerButton.setEnabled(false);

        phoneEditText.addTextChangedListener(new PhoneNumberWatcher(this));
        registerButton.setOnClickListener(new PhoneSubmitClickListener(this));

        ((BottomNavBarView) findViewById(R.id.bottomNavBarView)).showCancelButton("", new RegisterBackClickListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("register", "onActivityResult------" + "requestCode, resultCode == " + requestCode + "," + resultCode);
        // Passes RESULT_OK up with no data and closes, so a finished registration unwinds back
        // through this screen.
        if (resultCode == RESULT_OK) {
            // 传到前一个界面
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
